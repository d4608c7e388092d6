/*
 * Binds the web fragment layout, which needs only a progress bar with ID pb_web and a WebView with
 * ID web under a ConstraintLayout root. inflate creates the view, optionally adds it to a parent
 * and calls bind. bind records the root after construction so that getRoot can return it.
 */
package com.bratanix.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bratanix.tech.R;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentWebBinding implements ViewBinding {
  private View root;

  /**
   * The progress bar comes first and the WebView second, which is the reverse of the field order
   * at the end of the class.
   */
  public FragmentWebBinding( ProgressBar progressBar,
      WebView webView) {
    this.webProgress = progressBar;
    this.web = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  public static FragmentWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWebBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; a true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWebBinding bind(View rootView) {
    int id;
    missingId: {
      // The field is named webProgress but the layout ID is pb_web, so a missing bar is reported
      // under pb_web.
      id = R.id.pb_web;
      ProgressBar webProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (webProgress != null) {
        id = R.id.web;
        WebView web = (WebView) ViewBindings.findChildViewById(rootView, id);
        if (web != null) {
          // The root view is expected to be a ConstraintLayout
          ConstraintLayout root = (ConstraintLayout) rootView;
          FragmentWebBinding binding = new FragmentWebBinding(
              webProgress,
              web);
      // Without this assignment getRoot would return null, since the constructor does not take the
      // root.
      binding.root = rootView;
      return binding;
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public final WebView web;

  public final ProgressBar webProgress;
}
