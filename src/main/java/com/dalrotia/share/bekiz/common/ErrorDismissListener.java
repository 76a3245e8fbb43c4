package com.dalrotia.share.bekiz.common;

import android.view.View;

final class ErrorDismissListener
  implements View.OnClickListener
{
  private UpdateFailedRunnable owner;

  ErrorDismissListener(UpdateFailedRunnable paramUpdateFailedRunnable)
  {
    this.owner = paramUpdateFailedRunnable;
  }

  public final void onClick(View paramView)
  {
    UpdateChecker.optDialog.dismiss();
  }
}
