/*
 * Touch handler that lets the GestureDetector see each event first. An unhandled up, cancel or
 * outside event resets the activity's loading animations. Every event is reported as consumed,
 * because onTouch returns true.
 */
package app.di;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bratanix.tech.PlayerActivity;

public final class PlayerGestureTouchListener implements View.OnTouchListener {
  public final PlayerActivity activity;
  public final GestureDetector gestureDetector;

  public PlayerGestureTouchListener(GestureDetector gestureDetector, PlayerActivity activity) {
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
