/*
 * Binds the player screen layout, rooted in a ConstraintLayout, to typed fields for the player
 * view, its containers, ad views, the related channel list, server chips, an error panel and a
 * favourite label. inflate builds the view tree and delegates to bind. bind resolves each required
 * id in a fixed order and stops at the first one it cannot find. The nested error panel is not
 * stored as a raw view: bind wraps it in an ErrorLayoutBinding, so its own children are checked
 * too. Callers use the fields after bind returns, and use getRoot for the top-level view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.chip.ChipGroup;
import com.bratanix.tech.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView adNativePlayer;

  @NonNull
  public final LinearLayout adPlayer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final NestedScrollView contentLyPlayer;

  @NonNull
  public final ImageView emptyError;

  /**
   * A nested binding rather than a view; its root is the included view found under error_layout,
   * and it carries that panel's own labels and buttons.
   */
  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final FrameLayout fullContainer;

  @NonNull
  public final ProgressBar pbPlayerChannels;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView relatedChannels;

  @NonNull
  public final ChipGroup serversContainer;

  @NonNull
  public final TextView textFav;

  public ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adNativePlayer, @NonNull LinearLayout adPlayer,
      @NonNull LinearLayout contentContainer, @NonNull NestedScrollView contentLyPlayer,
      @NonNull ImageView emptyError, @NonNull ErrorLayoutBinding errorLayout,
      @NonNull FrameLayout fullContainer, @NonNull ProgressBar pbPlayerChannels,
      @NonNull FrameLayout playerContainer, @NonNull PlayerView playerView,
      @NonNull RecyclerView relatedChannels, @NonNull ChipGroup serversContainer,
      @NonNull TextView textFav) {
    this.rootView = rootView;
    this.adNativePlayer = adNativePlayer;
    this.adPlayer = adPlayer;
    this.contentContainer = contentContainer;
    this.contentLyPlayer = contentLyPlayer;
    this.emptyError = emptyError;
    this.errorLayout = errorLayout;
    this.fullContainer = fullContainer;
    this.pbPlayerChannels = pbPlayerChannels;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.relatedChannels = relatedChannels;
    this.serversContainer = serversContainer;
    this.textFav = textFav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; a true attachToParent
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is absent.
    int id;
    // Lookups run in the order below. When several ids are absent, the exception reports the
    // earliest, for example ad_player rather than text_fav.
    missingId: {
      id = R.id.ad_native_player;
      ImageView adNativePlayer = ViewBindings.findChildViewById(rootView, id);
      if (adNativePlayer == null) {
        break missingId;
      }

      id = R.id.ad_player;
      LinearLayout adPlayer = ViewBindings.findChildViewById(rootView, id);
      if (adPlayer == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_ly_player;
      NestedScrollView contentLyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (contentLyPlayer == null) {
        break missingId;
      }

      id = R.id.empty_error;
      ImageView emptyError = ViewBindings.findChildViewById(rootView, id);
      if (emptyError == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Fetched as a plain View because it is handed to ErrorLayoutBinding.bind, which casts it to
      // LinearLayout and checks its four children.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // If the included panel lacks one of its own children, the exception comes from
      // ErrorLayoutBinding.bind and names that child's id, not error_layout, and the ids after
      // this point are never checked.
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = R.id.full_container;
      FrameLayout fullContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullContainer == null) {
        break missingId;
      }

      id = R.id.pb_player_channels;
      ProgressBar pbPlayerChannels = ViewBindings.findChildViewById(rootView, id);
      if (pbPlayerChannels == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.related_channels;
      RecyclerView relatedChannels = ViewBindings.findChildViewById(rootView, id);
      if (relatedChannels == null) {
        break missingId;
      }

      id = R.id.servers_container;
      ChipGroup serversContainer = ViewBindings.findChildViewById(rootView, id);
      if (serversContainer == null) {
        break missingId;
      }

      // sim_txt must exist for binding to succeed, but the constructed binding keeps no reference
      // to it.
      id = R.id.sim_txt;
      TextView simTxt = ViewBindings.findChildViewById(rootView, id);
      if (simTxt == null) {
        break missingId;
      }

      id = R.id.text_fav;
      TextView textFav = ViewBindings.findChildViewById(rootView, id);
      if (textFav == null) {
        break missingId;
      }

      // The root cast requires the top view of activity_player to be a ConstraintLayout; any other
      // type throws ClassCastException after all lookups have passed.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, adNativePlayer, adPlayer,
          contentContainer, contentLyPlayer, emptyError, binding_errorLayout, fullContainer,
          pbPlayerChannels, playerContainer, playerView, relatedChannels, serversContainer,
          textFav);
    }
    // id still holds the id that triggered the break, so the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
