/*
 * Handles two player buttons chosen by kind: kind 0 launches the local cast player, and any other
 * kind cycles the video resize mode. The cycle reads the step stored in the player view model and
 * sets the resize mode and the matching icon on the adjust button. It then stores the next step,
 * so the view model keeps the state between clicks.
 */
package app.di;

import android.view.View;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.bratanix.tech.PlayerActivity;
import com.bratanix.tech.R;
import com.bratanix.tech.viewmodels.ViewModelPlayer;

public final class ResizeModeClickListener implements View.OnClickListener {
    public final int kind;
    public final PlayerActivity activity;

    public ResizeModeClickListener(PlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                PlayerActivity.launchLocalCastPlayer(this.activity);
                return;
            default:
                {
                    ViewModelPlayer viewModel = activity.getViewModel();
                    int step = viewModel.getResizeStep();
                    // next starts at 0, and the FIT branch relies on that by not assigning it.
                    int next = 0;
                    // Any step other than 1 or 2, including 0 and out-of-range values, goes to
                    // FILL. Starting from step 0, clicks give FILL (stores 1), then ZOOM (stores
                    // 2), then FIT (stores 0), and repeat.
                    if (step != 1) {
                        if (step != 2) {
                            activity.controlsBinding.adjustBtn.setImageResource(R.drawable.fit_screen);
                            // FILL, with the fit_screen icon. Next is 1.
                            activity.getBinding().playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                            next = 1;
                        } else {
                            activity.controlsBinding.adjustBtn.setImageResource(R.drawable.aspect_ratio);
                            // FIT, with the aspect_ratio icon. Next is 0.
                            activity.getBinding().playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        }
                    } else {
                        // ZOOM, with the crop_original icon. Next is 2.
                        activity.getBinding().playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        activity.controlsBinding.adjustBtn.setImageResource(R.drawable.crop_original);
                        next = 2;
                    }
                    viewModel.setResizeStep(next);
                    return;
                }
        }
    }
}
