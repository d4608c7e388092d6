/*
 * Checks the track selection dialog layout. bind requires a cancel button, an OK button, a
 * TabLayout and a HeightWrappingViewPager under a LinearLayout root, looks them up in that order
 * through DownloadLogger.findChildViewById, and returns a new instance. inflate creates the
 * layout, adds it to the parent when asked and then runs bind, so a layout lacking any of the four
 * fails as soon as it is inflated.
 */
package com.bratanix.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.bratanix.tech.R;
import com.bratanix.tech.helpers.HeightWrappingViewPager;

import util.DownloadLogger;
import binding.ViewBinding;

public final class TrackSelectionDialogBinding implements ViewBinding {
  public TrackSelectionDialogBinding() {
  }

  public static TrackSelectionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TrackSelectionDialogBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.track_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrackSelectionDialogBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress. If the tab layout is absent, for example, id is
    // R.id.track_selection_dialog_tab_layout at the break and the message names it.
    missingId: {
      id = R.id.track_selection_dialog_cancel_button;
      Button trackSelectionDialogCancelButton = (Button) DownloadLogger.findChildViewById(rootView, id);
      if (trackSelectionDialogCancelButton != null) {
        id = R.id.track_selection_dialog_ok_button;
        Button trackSelectionDialogOkButton = (Button) DownloadLogger.findChildViewById(rootView, id);
        if (trackSelectionDialogOkButton != null) {
          id = R.id.track_selection_dialog_tab_layout;
          TabLayout trackSelectionDialogTabLayout = (TabLayout) DownloadLogger.findChildViewById(rootView, id);
          if (trackSelectionDialogTabLayout != null) {
            id = R.id.track_selection_dialog_view_pager;
            // The cast to HeightWrappingViewPager throws ClassCastException if the layout declares
            // a different class under this ID.
            HeightWrappingViewPager trackSelectionDialogViewPager = (HeightWrappingViewPager) DownloadLogger.findChildViewById(rootView, id);
            if (trackSelectionDialogViewPager != null) {
              // The root view is expected to be a LinearLayout
              LinearLayout root = (LinearLayout) rootView;
              return new TrackSelectionDialogBinding();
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
