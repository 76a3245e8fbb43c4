/*
 * Click handler for the OK button of the dialog shown by UpdateFailedRunnable; it closes the
 * dialog held in UpdateChecker.optDialog.
 */
package com.dalrotia.share.bekiz.common;

import android.view.View;

final class ErrorDismissListener
  implements View.OnClickListener
{
  private UpdateFailedRunnable owner;

  ErrorDismissListener(UpdateFailedRunnable owner)
  {
    this.owner = owner;
  }

  public final void onClick(View v)
  {
    UpdateChecker.optDialog.dismiss();
  }
}
