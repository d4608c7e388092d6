/*
 * Binds the error_layout panel: a LinearLayout with title and description labels plus retry and
 * website MaterialButtons. The panel can be inflated on its own. It is also bound to an included
 * copy inside the player and splash layouts, whose bind methods pass the found view here. bind
 * verifies all four children and throws, naming the first missing id.
 */
package com.bratanix.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.bratanix.tech.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView errorDes;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final MaterialButton retryBtn;

  @NonNull
  public final MaterialButton websiteBtn;

  public ErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView errorDes,
      @NonNull TextView errorTitle, @NonNull MaterialButton retryBtn,
      @NonNull MaterialButton websiteBtn) {
    this.rootView = rootView;
    this.errorDes = errorDes;
    this.errorTitle = errorTitle;
    this.retryBtn = retryBtn;
    this.websiteBtn = websiteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Other bindings call this for their included panel, so a failure here also ends their bind,
   * with this method's message.
   */
  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is absent.
    int id;
    // error_des is checked first, then error_title, retry_btn and website_btn; the first one
    // missing is the one reported.
    missingId: {
      id = R.id.error_des;
      TextView errorDes = ViewBindings.findChildViewById(rootView, id);
      if (errorDes == null) {
        break missingId;
      }

      // Requires the panel root to be a LinearLayout; an included panel whose root has another
      // type throws ClassCastException here, before error_title is checked.
      LinearLayout errorLayout = (LinearLayout) rootView;

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      MaterialButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.website_btn;
      MaterialButton websiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (websiteBtn == null) {
        break missingId;
      }

      return new ErrorLayoutBinding((LinearLayout) rootView, errorDes, errorTitle, retryBtn,
          websiteBtn);
    }
    // For example, a panel missing only website_btn passes the first three checks and reports
    // website_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
