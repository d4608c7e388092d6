/*
 * Touch handler that gives each event to the GestureDetector first. When the detector does not
 * handle an event that ends a touch (up, cancel or outside), the activity resets its loading
 * animations. Returning true marks every event as consumed.
 */
package app.di;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bratanix.tech.PlayerActivity;

public final class PlayerGestureListener implements View.OnTouchListener {
  public final PlayerActivity activity;
  public final GestureDetector gestureDetector;

  public PlayerGestureListener(GestureDetector gestureDetector, PlayerActivity activity) {
    this.activity = activity;
    this.gestureDetector = gestureDetector;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    if (!gestureDetector.onTouchEvent(motionEvent)) {
      // Masking drops the pointer-index bits before comparing.
      int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
          || action == MotionEvent.ACTION_OUTSIDE) {
        activity.resetLoadingAnimations();
      }
    }
    return true;
  }
}
