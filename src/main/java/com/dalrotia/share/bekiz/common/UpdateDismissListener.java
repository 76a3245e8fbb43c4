package com.dalrotia.share.bekiz.common;

import android.view.View;

final class UpdateDismissListener
  implements View.OnClickListener
{
  private UpdateCheckRunnable owner;

  UpdateDismissListener(UpdateCheckRunnable paramUpdateCheckRunnable)
  {
    this.owner = paramUpdateCheckRunnable;
  }

  public final void onClick(View paramView)
  {
    UpdateChecker.optDialog.dismiss();
  }
}
