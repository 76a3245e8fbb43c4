/*
 * Shows the update error title and message with an OK button that closes through
 * UpdateErrorDismissListener, passing null for the second button's label and listener.
 */
package com.dalrotia.share.bekiz.common;

import android.content.Context;

import com.dalrotia.share.bekiz.R;

final class UpdateErrorRunnable
  implements Runnable
{
  private final Context context;

  UpdateErrorRunnable(Context context)
  {
    this.context = context;
  }

  public final void run()
  {
    UpdateChecker.showTwoButtonDialog(this.context, this.context.getString(R.string.update_error_title), this.context.getString(R.string.update_error_info2), this.context.getString(R.string.button_ok), new UpdateErrorDismissListener(this), null, null);
  }
}
