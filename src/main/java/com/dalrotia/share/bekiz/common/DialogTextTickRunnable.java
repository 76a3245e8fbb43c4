package com.dalrotia.share.bekiz.common;

final class DialogTextTickRunnable
  implements Runnable
{
  private DialogTickTask owner;

  DialogTextTickRunnable(DialogTickTask owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    int featureCount = UpdateChecker.newFeatures.split("#").length;
    UpdateChecker.updateCounter = 1 + UpdateChecker.updateCounter;
    if (featureCount > UpdateChecker.updateCounter)
    {
      UpdateChecker.statusText.setText(UpdateChecker.newFeatures.split("#")[UpdateChecker.updateCounter]);
      return;
    }
    UpdateChecker.updateCounter = 0;
    UpdateChecker.statusText.setText(UpdateChecker.newFeatures.split("#")[UpdateChecker.updateCounter]);
  }
}
