/*
 * Advances the shared feature index and shows the next '#'-separated feature line in the wait
 * dialog, wrapping to the first after the last; with three features the index goes 1, 2, then 0.
 */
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
    UpdateChecker.featureIndex = 1 + UpdateChecker.featureIndex;
    if (featureCount > UpdateChecker.featureIndex)
    {
      UpdateChecker.statusText.setText(UpdateChecker.newFeatures.split("#")[UpdateChecker.featureIndex]);
      return;
    }
    UpdateChecker.featureIndex = 0;
    UpdateChecker.statusText.setText(UpdateChecker.newFeatures.split("#")[UpdateChecker.featureIndex]);
  }
}
