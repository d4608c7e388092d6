/*
 * For a choice dialog on the main screen, passes the chosen item index and the stored slug to
 * MainActivity.navigateToPlayer, then closes the dialog.
 */
package app.di;

import android.content.DialogInterface;

import com.bratanix.tech.MainActivity;

public final class SlugDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String slug;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.navigateToPlayer(which, slug);
        dialog.dismiss();
    }

    public SlugDialogClickListener(MainActivity activity, String slug) {
        this.activity = activity;
        this.slug = slug;
    }
}
