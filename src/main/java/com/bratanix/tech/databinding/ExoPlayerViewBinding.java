/*
 * Binds the player layout to typed fields. bind walks a fixed list of view IDs under a root and
 * stops at the first one it cannot find, throwing with that ID's resource name; otherwise it hands
 * eleven of the found views to the constructor and records the root. inflate attaches the layout
 * to a required parent and then binds against that parent, so the parent itself becomes the
 * binding's root. Every ID that bind looks up must be present, the ExoPlayer UI views among them,
 * or binding fails.
 */
package com.bratanix.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.bratanix.tech.R;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ExoPlayerViewBinding implements ViewBinding {
  /**
   * Set by bind after construction rather than passed to the constructor, so it stays null until
   * bind assigns it.
   */
  private View root;

  public final LinearLayout brightnessBox;

  public final ImageView brightnessIcon;

  public final ProgressBar brightnessProgress;

  public final TextView currentBrightness;

  public final TextView currentVolume;

  /**
   * lyBrightness and lyVolume come from ly_brightness and ly_volume, which are separate views from
   * brightnessBox and volumeBox (bound from brightness_box and volume_box).
   */
  public final LinearLayout lyBrightness;

  public final LinearLayout lyVolume;

  public final ProgressBar pbPlayer;

  public final LinearLayout volumeBox;

  public final ImageView volumeIcon;

  public final ProgressBar volumeProgress;

  /**
   * Views are stored by argument position, and several arguments share a type, so callers must
   * keep this order; for example the second ProgressBar becomes pbPlayer and the third becomes
   * volumeProgress.
   */
  public ExoPlayerViewBinding(
      LinearLayout linearLayout, ImageView imageView, ProgressBar progressBar,
      TextView textView, TextView textView2, LinearLayout linearLayout2,
      LinearLayout linearLayout3, ProgressBar progressBar2,
      LinearLayout linearLayout4, ImageView imageView2, ProgressBar progressBar3) {
    this.brightnessBox = linearLayout;
    this.brightnessIcon = imageView;
    this.brightnessProgress = progressBar;
    this.currentBrightness = textView;
    this.currentVolume = textView2;
    this.lyBrightness = linearLayout2;
    this.lyVolume = linearLayout3;
    this.pbPlayer = progressBar2;
    this.volumeBox = linearLayout4;
    this.volumeIcon = imageView2;
    this.volumeProgress = progressBar3;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind; for a binding made by inflate this is the parent ViewGroup,
    // not a separately inflated layout.
    return root;
  }

  public static ExoPlayerViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent != null) {
      // The two-argument LayoutInflater.inflate attaches the layout to the non-null parent, so no
      // addView is needed, and bind then searches the parent for the children.
      inflater.inflate(R.layout.exo_player_view, parent);
      return bind(parent);
    } else {
      // A null parent is rejected up front, because the layout would have nowhere to attach and
      // bind would have no root to search.
      throw new NullPointerException("parent");
    }
  }

  public static ExoPlayerViewBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup fall through to the break below. id always holds
    // the ID of the lookup just tried, so after the break it names the first missing view; if
    // brightness_box and brightness_icon exist but brightness_progress does not, id is
    // R.id.brightness_progress when control reaches the break.
    missingId: {
      id = R.id.brightness_box;
      LinearLayout brightnessBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (brightnessBox != null) {
        id = R.id.brightness_icon;
        ImageView brightnessIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (brightnessIcon != null) {
          id = R.id.brightness_progress;
          ProgressBar brightnessProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
          if (brightnessProgress != null) {
            id = R.id.current_brightness;
            TextView currentBrightness = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentBrightness != null) {
              id = R.id.current_volume;
              TextView currentVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (currentVolume != null) {
                // These ExoPlayer UI views must also exist and match their cast types; a view of
                // the wrong class under one of these IDs throws ClassCastException instead of the
                // missing-ID error.
                id = R.id.exo_artwork;
                ImageView exoArtwork = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (exoArtwork != null) {
                  id = R.id.exo_content_frame;
                  AspectRatioFrameLayout exoContentFrame = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
                  if (exoContentFrame != null) {
                    id = R.id.exo_controller;
                    PlayerControlView exoController = (PlayerControlView) ViewBindings.findChildViewById(rootView, id);
                    if (exoController != null) {
                      id = R.id.exo_controller_placeholder;
                      View exoControllerPlaceholder = ViewBindings.findChildViewById(rootView, id);
                      if (exoControllerPlaceholder != null) {
                        id = R.id.exo_overlay;
                        FrameLayout exoOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (exoOverlay != null) {
                          id = R.id.exo_shutter;
                          View exoShutter = ViewBindings.findChildViewById(rootView, id);
                          if (exoShutter != null) {
                            id = R.id.exo_subtitles;
                            SubtitleView exoSubtitles = (SubtitleView) ViewBindings.findChildViewById(rootView, id);
                            if (exoSubtitles != null) {
                              id = R.id.frame_bright_volume;
                              LinearLayout frameBrightVolume = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                              if (frameBrightVolume != null) {
                                id = R.id.loader_player;
                                ImageView loaderPlayer = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (loaderPlayer != null) {
                                  id = R.id.ly_brightness;
                                  LinearLayout lyBrightness = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                  if (lyBrightness != null) {
                                    id = R.id.ly_bv;
                                    LinearLayout lyBv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (lyBv != null) {
                                      id = R.id.ly_volume;
                                      LinearLayout lyVolume = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                      if (lyVolume != null) {
                                        id = R.id.pb_player;
                                        ProgressBar pbPlayer = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                        if (pbPlayer != null) {
                                          id = R.id.volume_box;
                                          LinearLayout volumeBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                          if (volumeBox != null) {
                                            id = R.id.volume_icon;
                                            ImageView volumeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (volumeIcon != null) {
                                              id = R.id.volume_progress;
                                              ProgressBar volumeProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                              if (volumeProgress != null) {
                                                // Reached only when all twenty-one lookups returned
                                                // non-null; the constructor takes eleven of them in
                                                // its parameter order.
                                                ExoPlayerViewBinding binding = new ExoPlayerViewBinding(
                                                    brightnessBox,
                                                    brightnessIcon,
                                                    brightnessProgress,
                                                    currentBrightness,
                                                    currentVolume,
                                                    lyBrightness,
                                                    lyVolume,
                                                    pbPlayer,
                                                    volumeBox,
                                                    volumeIcon,
                                                    volumeProgress);
      // root must be set here because the constructor has no root parameter; without this line
      // getRoot would return null.
      binding.root = rootView;
      return binding;
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Control gets here only after a null lookup, because the success path has already returned.
      break missingId;
    }
    // getResourceName returns the full package:type/entry form, so the message names the package,
    // the id type and the entry, for example ending in id/volume_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
