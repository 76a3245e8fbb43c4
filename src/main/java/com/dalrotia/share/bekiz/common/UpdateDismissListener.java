/*
 * Click handler for the offer dialog's decline button; it only dismisses UpdateChecker.optDialog,
 * so no download starts.
 */
package com.dalrotia.share.bekiz.common;

import android.view.View;

final class UpdateDismissListener
  implements View.OnClickListener
{
  private UpdateCheckRunnable owner;

  UpdateDismissListener(UpdateCheckRunnable owner)
  {
    this.owner = owner;
  }

  public final void onClick(View v)
  {
    UpdateChecker.optDialog.dismiss();
  }
}
