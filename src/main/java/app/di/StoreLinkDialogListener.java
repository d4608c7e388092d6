/*
 * Dialog button handler that starts an ACTION_VIEW intent for the fixed store URI from the player
 * activity, then closes the dialog. If no app can handle the URI, startActivity throws before the
 * dismiss runs.
 */
package app.di;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bratanix.tech.PlayerActivity;

public final class StoreLinkDialogListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=de.stefanpledl.localcast")));
        dialog.dismiss();
    }

    public StoreLinkDialogListener(PlayerActivity activity) {
        this.activity = activity;
    }
}
