/*
 * Binds the custom ExoPlayer control overlay from exo_player_control_view. It exposes back, cast,
 * lock, mute, picture-in-picture, settings and fullscreen buttons, an adjust icon, and the bottom
 * controller and timer bar rows. bind checks eighteen ids, including the standard play, pause,
 * seek, position, duration and time bar controls, but stores only ten of them. The constructor
 * does not receive the root: bind sets the private root field after construction, and getRoot
 * returns that field.
 */
package com.bratanix.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.bratanix.tech.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ExoPlayerControlViewBinding implements ViewBinding {
  /**
   * Assigned only by bind right after construction, so getRoot returns null for a binding built
   * directly with the constructor.
   */
  private View root;

  @NonNull
  public final ImageView adjustBtn;

  @NonNull
  public final LinearLayout bottomController;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnCast;

  @NonNull
  public final ImageButton btnLockUnlock;

  @NonNull
  public final ImageButton btnMute;

  @NonNull
  public final ImageButton btnPip;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final ImageButton exoFullscreen;

  @NonNull
  public final LinearLayout timerBarLy;

  /**
   * Takes the ten kept views only; the root is not a parameter and is filled in by bind.
   */
  public ExoPlayerControlViewBinding(@NonNull ImageView adjustBtn,
      @NonNull LinearLayout bottomController,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnCast, @NonNull ImageButton btnLockUnlock,
      @NonNull ImageButton btnMute, @NonNull ImageButton btnPip,
      @NonNull ImageButton btnSettings, @NonNull ImageButton exoFullscreen,
      @NonNull LinearLayout timerBarLy) {
    this.adjustBtn = adjustBtn;
    this.bottomController = bottomController;
    this.btnBack = btnBack;
    this.btnCast = btnCast;
    this.btnLockUnlock = btnLockUnlock;
    this.btnMute = btnMute;
    this.btnPip = btnPip;
    this.btnSettings = btnSettings;
    this.exoFullscreen = exoFullscreen;
    this.timerBarLy = timerBarLy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent supplies layout params only; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is absent.
    int id;
    missingId: {
      id = R.id.adjust_btn;
      ImageView adjustBtn = ViewBindings.findChildViewById(rootView, id);
      if (adjustBtn == null) {
        break missingId;
      }

      id = R.id.bottom_controller;
      LinearLayout bottomController = ViewBindings.findChildViewById(rootView, id);
      if (bottomController == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cast;
      ImageButton btnCast = ViewBindings.findChildViewById(rootView, id);
      if (btnCast == null) {
        break missingId;
      }

      id = R.id.btn_lock_unlock;
      ImageButton btnLockUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnLockUnlock == null) {
        break missingId;
      }

      id = R.id.btn_mute;
      ImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btn_pip;
      ImageButton btnPip = ViewBindings.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout. Because this cast comes after the eight checks
      // above, a missing id among those is reported before a wrong root type would throw
      // ClassCastException.
      ConstraintLayout topBar = (ConstraintLayout) rootView;

      // exo_duration through exo_rew must all be present for bind to succeed; of these, only
      // exo_fullscreen is stored in the binding.
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen;
      ImageButton exoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.timer_bar_ly;
      LinearLayout timerBarLy = ViewBindings.findChildViewById(rootView, id);
      if (timerBarLy == null) {
        break missingId;
      }

      // top_bar must resolve to a LinearLayout somewhere below the root; a view with this id of
      // another type fails the assignment with ClassCastException.
      id = R.id.top_bar;
      LinearLayout topBar1 = ViewBindings.findChildViewById(rootView, id);
      if (topBar1 == null) {
        break missingId;
      }

      ExoPlayerControlViewBinding binding = new ExoPlayerControlViewBinding(adjustBtn, bottomController, btnBack, btnCast,
          btnLockUnlock, btnMute, btnPip, btnSettings, exoFullscreen, timerBarLy);
      // Needed because the constructor has no root parameter; without this assignment getRoot
      // would return null.
      binding.root = rootView;
      return binding;
    }
    // id holds the first absent id. For example, a layout without exo_ffwd but with every earlier
    // id reports exo_ffwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
