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

import util.DownloadLogger;
import viewbinding.ViewBinding;

/**
 * Holds typed references to views in R.layout.exo_player_control_view. It keeps no root field,
 * only nine children.
 */
public final class ExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  public final ImageView adjustBtn;

  @NonNull
  public final LinearLayout bottomController;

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

  public ExoPlayerControlViewBinding(@NonNull ImageView adjustBtn,
      @NonNull LinearLayout bottomController,
      @NonNull ImageButton btnCast, @NonNull ImageButton btnLockUnlock,
      @NonNull ImageButton btnMute, @NonNull ImageButton btnPip,
      @NonNull ImageButton btnSettings, @NonNull ImageButton exoFullscreen,
      @NonNull LinearLayout timerBarLy) {
    this.adjustBtn = adjustBtn;
    this.bottomController = bottomController;
    this.btnCast = btnCast;
    this.btnLockUnlock = btnLockUnlock;
    this.btnMute = btnMute;
    this.btnPip = btnPip;
    this.btnSettings = btnSettings;
    this.exoFullscreen = exoFullscreen;
    this.timerBarLy = timerBarLy;
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root, not the parent.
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
    // id is reassigned before each lookup. The exception names the first absent child in this
    // exact order.
    missingId: {
      id = R.id.adjust_btn;
      ImageView adjustBtn = DownloadLogger.findChildViewById(rootView, id);
      if (adjustBtn == null) {
        break missingId;
      }

      id = R.id.bottom_controller;
      LinearLayout bottomController = DownloadLogger.findChildViewById(rootView, id);
      if (bottomController == null) {
        break missingId;
      }

      id = R.id.btn_cast;
      ImageButton btnCast = DownloadLogger.findChildViewById(rootView, id);
      if (btnCast == null) {
        break missingId;
      }

      id = R.id.btn_lock_unlock;
      ImageButton btnLockUnlock = DownloadLogger.findChildViewById(rootView, id);
      if (btnLockUnlock == null) {
        break missingId;
      }

      id = R.id.btn_mute;
      ImageButton btnMute = DownloadLogger.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btn_pip;
      ImageButton btnPip = DownloadLogger.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageButton btnSettings = DownloadLogger.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs mid-sequence, so a wrong root type
      // throws ClassCastException only after the first seven children were found.
      ConstraintLayout topBar = (ConstraintLayout) rootView;

      // This and the other exo_* lookups not passed to the constructor are still required; bind
      // fails if any is absent.
      id = R.id.exo_duration;
      TextView exoDuration = DownloadLogger.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = DownloadLogger.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen;
      ImageButton exoFullscreen = DownloadLogger.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = DownloadLogger.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = DownloadLogger.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = DownloadLogger.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = DownloadLogger.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = DownloadLogger.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.timer_bar_ly;
      LinearLayout timerBarLy = DownloadLogger.findChildViewById(rootView, id);
      if (timerBarLy == null) {
        break missingId;
      }

      // A separate lookup from the root cast above. A child with this id must exist and have type
      // LinearLayout.
      id = R.id.top_bar;
      LinearLayout topBar1 = DownloadLogger.findChildViewById(rootView, id);
      if (topBar1 == null) {
        break missingId;
      }

      // Arguments are positional, and six are ImageButtons. A reordered pair would compile and
      // wire the wrong buttons.
      return new ExoPlayerControlViewBinding(adjustBtn, bottomController, btnCast,
          btnLockUnlock, btnMute, btnPip, btnSettings, exoFullscreen, timerBarLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
