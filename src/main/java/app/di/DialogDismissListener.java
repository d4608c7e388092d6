/*
 * Dialog button handler that dismisses the dialog for any button index.
 */
package app.di;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int i) {
    dialog.dismiss();
  }
}
