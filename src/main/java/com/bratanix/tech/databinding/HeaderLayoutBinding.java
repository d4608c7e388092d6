/*
 * Binds the header layout, which has no views that the binding keeps. inflate creates the layout
 * and attaches it on request, and bind only checks that a root was given and that it is a
 * LinearLayout.
 */
package com.bratanix.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bratanix.tech.R;

import binding.ViewBinding;

public final class HeaderLayoutBinding implements ViewBinding {
  public HeaderLayoutBinding() {
  }

  public static HeaderLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderLayoutBinding bind(View rootView) {
    if (rootView != null) {
      // The root view is expected to be a LinearLayout
      LinearLayout root = (LinearLayout) rootView;
      return new HeaderLayoutBinding();
    } else {
      // A null root fails here with the message rootView, before the cast is attempted.
      throw new NullPointerException("rootView");
    }
  }
}
