package com.bratanix.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.bratanix.tech.R;

import util.DownloadLogger;
import viewbinding.ViewBinding;

/**
 * Holds typed references to the children of R.layout.activity_splash. The error layout is wrapped
 * in its own binding.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final FragmentContainerView updateContainer;

  @NonNull
  public final TextView versionTxt;

  public ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorLayoutBinding errorLayout, @NonNull FragmentContainerView updateContainer,
      @NonNull TextView versionTxt) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.updateContainer = updateContainer;
    this.versionTxt = versionTxt;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is absent.
    int id;
    missingId: {
      // Checked first, so a child missing inside the included error layout is reported before any
      // child of this layout.
      id = R.id.error_layout;
      View errorLayout = DownloadLogger.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      // bind fails without this child, but the binding stores no reference to it.
      id = R.id.splash_img;
      ImageView splashImg = DownloadLogger.findChildViewById(rootView, id);
      if (splashImg == null) {
        break missingId;
      }

      id = R.id.update_container;
      FragmentContainerView updateContainer = DownloadLogger.findChildViewById(rootView, id);
      if (updateContainer == null) {
        break missingId;
      }

      id = R.id.version_txt;
      TextView versionTxt = DownloadLogger.findChildViewById(rootView, id);
      if (versionTxt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, binding_errorLayout,
          updateContainer, versionTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
