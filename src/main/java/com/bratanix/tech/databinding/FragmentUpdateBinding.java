/*
 * Binds the update screen layout. inflate creates the view without attaching it, adds it to the
 * parent on request, and then calls bind. bind resolves seven views by ID through
 * DownloadLogger.findChildViewById and passes them to the constructor. A null lookup ends the
 * chain and raises a NullPointerException naming that ID. This class keeps no reference to the
 * root view and returns the new instance directly from inside the nested checks.
 */
package com.bratanix.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratanix.tech.R;

import util.DownloadLogger;
import binding.ViewBinding;

public final class FragmentUpdateBinding implements ViewBinding {
  public final LinearLayout downloadLayout;

  public final ProgressBar downloadProgress;

  public final TextView progressPercent;

  public final TextView progressTxt;

  public final TextView size;

  public final Button updateManageBtn;

  public final Button webBtn;

  /**
   * Views are assigned by position: the three TextViews become progressPercent, progressTxt and
   * size in that order, and the two Buttons become updateManageBtn and then webBtn.
   */
  public FragmentUpdateBinding(
      LinearLayout linearLayout, ProgressBar progressBar, TextView textView,
      TextView textView2, TextView textView3,
      Button button, Button button2) {
    this.downloadLayout = linearLayout;
    this.downloadProgress = progressBar;
    this.progressPercent = textView;
    this.progressTxt = textView2;
    this.size = textView3;
    this.updateManageBtn = button;
    this.webBtn = button2;
  }

  public static FragmentUpdateBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the returned view has no parent layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentUpdateBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; attaching happens only through the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_update, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUpdateBinding bind(View rootView) {
    int id;
    // id records the ID being looked up before each call, so after the break it identifies the
    // first view that could not be resolved.
    missingId: {
      id = R.id.download_layout;
      // Lookups go through DownloadLogger.findChildViewById, and any null it returns counts as a
      // missing view.
      LinearLayout downloadLayout = (LinearLayout) DownloadLogger.findChildViewById(rootView, id);
      if (downloadLayout != null) {
        id = R.id.download_progress;
        ProgressBar downloadProgress = (ProgressBar) DownloadLogger.findChildViewById(rootView, id);
        if (downloadProgress != null) {
          id = R.id.progress_percent;
          TextView progressPercent = (TextView) DownloadLogger.findChildViewById(rootView, id);
          if (progressPercent != null) {
            id = R.id.progress_txt;
            TextView progressTxt = (TextView) DownloadLogger.findChildViewById(rootView, id);
            if (progressTxt != null) {
              id = R.id.size;
              TextView size = (TextView) DownloadLogger.findChildViewById(rootView, id);
              if (size != null) {
                id = R.id.update_manage_btn;
                Button updateManageBtn = (Button) DownloadLogger.findChildViewById(rootView, id);
                if (updateManageBtn != null) {
                  // This ID is spelled webBtn rather than in the snake_case used above, so the
                  // layout must declare it with exactly that spelling.
                  id = R.id.webBtn;
                  Button webBtn = (Button) DownloadLogger.findChildViewById(rootView, id);
                  if (webBtn != null) {
                    // The root view is expected to be a RelativeLayout
                    RelativeLayout root = (RelativeLayout) rootView;
                    return new FragmentUpdateBinding(
                        downloadLayout,
                        downloadProgress,
                        progressPercent,
                        progressTxt,
                        size,
                        updateManageBtn,
                        webBtn);
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup returned null, because a complete match returns inside the
      // block.
      break missingId;
    }
    // The message carries the resource name of the ID held in id when the chain stopped, for
    // example one ending in id/size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
