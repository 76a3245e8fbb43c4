package com.dalrotia.share.bekiz.common;

import android.view.View;

final class UpdateErrorDismissListener
  implements View.OnClickListener
{
  private UpdateErrorRunnable owner;

  UpdateErrorDismissListener(UpdateErrorRunnable paramUpdateErrorRunnable)
  {
    this.owner = paramUpdateErrorRunnable;
  }

  public final void onClick(View paramView)
  {
    UpdateChecker.optDialog.dismiss();
  }
}
