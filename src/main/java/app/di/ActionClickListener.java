/*
 * Dispatches a click by the kind code given at construction, and reads its three untyped
 * references differently per kind. Kind 0 checks the URL typed in an edit field. If it passes,
 * kind 0 opens PlayerActivity with that URL as the intent data and closes the dialog; otherwise it
 * puts an error on the field. Any other kind flips a lock button and shows or hides the player
 * controls to match.
 */
package app.di;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import com.bratanix.tech.MainActivity;
import com.bratanix.tech.PlayerActivity;
import com.bratanix.tech.R;
import com.bratanix.tech.databinding.ExoPlayerControlViewBinding;

import app.ads.AppUtilsKt;

/**
 * The caller must pass view, owner and extra of the types that the chosen kind casts them to. A
 * mismatch fails with ClassCastException when the click happens, not when the listener is built.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final View view;
    public final Object owner;
    public final Object extra;

    public ActionClickListener(View view, Object owner, Object extra, int kind) {
        this.kind = kind;
        this.view = view;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                {
                    EditText input = (EditText) this.view;
                    Context context = (MainActivity) this.owner;
                    AlertDialog dialog = (AlertDialog) this.extra;
                    // The dialog is dismissed only on success, so after a failed check the user
                    // can correct the text in place.
                    if (URLUtil.isValidUrl(input.getText().toString())) {
                        Intent intent = new Intent(context, PlayerActivity.class);
                        Uri uri = Uri.parse(input.getText().toString());
                        intent.setData(uri);
                        context.startActivity(intent);
                        dialog.dismiss();
                    } else {
                        input.setError(context.getString(R.string.invalid_url));
                    }
                    return;
                }
            default:
                {
                    // Lock toggle: while selected, the other controls are hidden
                    ImageButton lockButton = (ImageButton) this.view;
                    ExoPlayerControlViewBinding binding = (ExoPlayerControlViewBinding) this.owner;
                    PlayerActivity activity = (PlayerActivity) this.extra;
                    // Flipping the state first means every visibility test below reads the new
                    // state. After locking, isSelected is true and all five controls become GONE.
                    boolean selected = lockButton.isSelected();
                    lockButton.setSelected(!selected);
                    binding.btnSettings.setVisibility(!lockButton.isSelected() ? View.VISIBLE : View.GONE);
                    binding.btnCast.setVisibility(!lockButton.isSelected() ? View.VISIBLE : View.GONE);
                    binding.bottomController.setVisibility(!lockButton.isSelected() ? View.VISIBLE : View.GONE);
                    binding.timerBarLy.setVisibility(!lockButton.isSelected() ? View.VISIBLE : View.GONE);
                    binding.btnPip.setVisibility(!lockButton.isSelected() ? View.VISIBLE : View.GONE);
                    // Full screen is requested only while the activity is in full-screen mode and
                    // the lock is off, so locking always passes false.
                    AppUtilsKt.setFullscreen(activity.getWindow(), activity.isFullScreen && !lockButton.isSelected(),
                            activity.getBinding().playerView);
                    return;
                }
        }
    }
}
