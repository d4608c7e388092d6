/*
 * Binds one channel card from channel_item: a MaterialCardView root with a channel image and a
 * channel name label. inflate builds the card and passes its root to bind. bind resolves both
 * children by id and returns a binding only when both exist, otherwise throwing with the first
 * missing id. Callers fill the two fields and use getRoot as the item view.
 */
package com.bratanix.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.bratanix.tech.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ChannelItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final TextView channelName;

  public ChannelItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView channelImage, @NonNull TextView channelName) {
    this.rootView = rootView;
    this.channelImage = channelImage;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step below, so a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is absent.
    int id;
    // channel_image is looked up before channel_name, so if both are absent the exception names
    // channel_image.
    missingId: {
      id = R.id.channel_image;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // The cast assumes channel_item's top view is a MaterialCardView; otherwise
      // ClassCastException is thrown even though both children were found.
      return new ChannelItemBinding((MaterialCardView) rootView, channelImage, channelName);
    }
    // Runs only after a break, when id holds the absent child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
