/*
 * Inflates adapter_track and checks that its root is a TextView; the returned binding keeps no
 * view references at all.
 */
package com.bratanix.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanix.tech.R;

import viewbinding.ViewBinding;

public final class AdapterTrackBinding implements ViewBinding {
  @NonNull
  public static AdapterTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTrackBinding bind(@NonNull View rootView) {
    // Rejects null before anything else, with the message rootView, since a cast of null alone
    // would not fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout root is not a TextView; the reference is not kept.
    TextView view = (TextView) rootView;

    return new AdapterTrackBinding();
  }
}
