/*
 * Dialog button handler that asks the system to uninstall the package named in the fixed URI, then
 * closes the dialog. It launches the DELETE intent through the Splash activity's result launcher,
 * so Splash receives a result when the system screen returns.
 */
package app.di;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.bratanix.tech.Splash;

public final class UninstallClickListener implements DialogInterface.OnClickListener {
    public final Splash splash;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Splash splash = this.splash;
        Uri uri = Uri.fromParts("package", "com.zoom.tech", null);
        ActivityResultLauncher<Intent> launcher = splash.startForResult;
        launcher.launch(new Intent("android.intent.action.DELETE", uri));
        dialog.dismiss();
    }

    public UninstallClickListener(Splash splash) {
        this.splash = splash;
    }
}
