/*
 * OK-button handler for the dialog built by UpdateErrorRunnable; it closes the dialog held in
 * UpdateChecker.optDialog.
 */
package com.dalrotia.share.bekiz.common;

import android.view.View;

final class UpdateErrorDismissListener
  implements View.OnClickListener
{
  private UpdateErrorRunnable owner;

  UpdateErrorDismissListener(UpdateErrorRunnable owner)
  {
    this.owner = owner;
  }

  public final void onClick(View v)
  {
    UpdateChecker.optDialog.dismiss();
  }
}
