/*
 * Binds the recycler fragment layout. inflate builds the view without attaching it, adds it to the
 * parent when asked, and passes it to bind. bind looks up six views in order and throws with the
 * name of the first one missing. The error_layout view is bound through ErrorLayoutBinding.bind,
 * so callers get a nested binding instead of a raw view, and root is assigned after construction
 * so getRoot returns the inflated layout.
 */
package com.bratanix.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratanix.tech.R;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentRecyclerBinding implements ViewBinding {
  /**
   * Assigned only in bind; it is null for an instance built with the constructor alone.
   */
  private View root;

  public final LinearLayout adLayout;

  public final ImageView emptyError;

  public final ErrorLayoutBinding errorLayout;

  public final ProgressBar pbRecycler;

  public final RecyclerView recycler;

  public final SwipeRefreshLayout swiperefresh;

  public FragmentRecyclerBinding(
      LinearLayout linearLayout, ImageView imageView, ErrorLayoutBinding errorLayoutBinding,
      ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.adLayout = linearLayout;
    this.emptyError = imageView;
    this.errorLayout = errorLayoutBinding;
    this.pbRecycler = progressBar;
    this.recycler = recyclerView;
    this.swiperefresh = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  public static FragmentRecyclerBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the layout gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentRecyclerBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below. parent is still passed in so that the
    // inflater can create layout params for it.
    View root = inflater.inflate(R.layout.fragment_recycler, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this addView call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRecyclerBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so the exception below names the first view that was not
    // found.
    missingId: {
      id = R.id.ad_layout;
      LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLayout != null) {
        id = R.id.empty_error;
        ImageView emptyError = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (emptyError != null) {
          id = R.id.error_layout;
          View errorLayout = ViewBindings.findChildViewById(rootView, id);
          if (errorLayout != null) {
            // The included layout is bound before the remaining lookups, so a failure inside
            // ErrorLayoutBinding.bind surfaces ahead of a missing pb_recycler, recycler or
            // swiperefresh.
            ErrorLayoutBinding errorLayoutBinding = ErrorLayoutBinding.bind(errorLayout);
            id = R.id.pb_recycler;
            ProgressBar pbRecycler = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbRecycler != null) {
              id = R.id.recycler;
              RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
              if (recycler != null) {
                id = R.id.swiperefresh;
                SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                if (swiperefresh != null) {
                  // The root view is expected to be a ConstraintLayout
                  ConstraintLayout root = (ConstraintLayout) rootView;
                  FragmentRecyclerBinding binding = new FragmentRecyclerBinding(
                      adLayout,
                      emptyError,
                      errorLayoutBinding,
                      pbRecycler,
                      recycler,
                      swiperefresh);
      // Set after construction because the constructor takes no root; getRoot depends on this
      // assignment.
      binding.root = rootView;
      return binding;
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
