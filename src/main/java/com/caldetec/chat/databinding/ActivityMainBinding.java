/*
 * Wraps the activity_main layout: inflate builds the view tree with a LayoutInflater and hands its
 * root to bind. bind finds ten required children by id and stores them in final fields, so callers
 * reach them without their own findViewById calls. The root must be a ConstraintLayout. bind
 * throws as soon as any expected child is absent, so a returned binding always holds every view.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.YoloTextView;
import com.mimico.chat.apk.R;

public final class ActivityMainBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final FrameLayout fmHome;

  @NonNull
  public final YoloTextView tvHome;

  @NonNull
  public final YoloTextView tvInspiration;

  @NonNull
  public final YoloTextView tvProfile;

  @NonNull
  public final YoloTextView tvTool;

  @NonNull
  public final View viewHome;

  @NonNull
  public final View viewInspiration;

  @NonNull
  public final View viewProfile;

  @NonNull
  public final View viewTool;

  /**
   * Private so that instances come only from bind, which has already checked that each view is
   * non-null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTab,
      @NonNull FrameLayout fmHome, @NonNull YoloTextView tvHome,
      @NonNull YoloTextView tvInspiration, @NonNull YoloTextView tvProfile,
      @NonNull YoloTextView tvTool, @NonNull View viewHome, @NonNull View viewInspiration,
      @NonNull View viewProfile, @NonNull View viewTool) {
    this.rootView = rootView;
    this.clTab = clTab;
    this.fmHome = fmHome;
    this.tvHome = tvHome;
    this.tvInspiration = tvInspiration;
    this.tvProfile = tvProfile;
    this.tvTool = tvTool;
    this.viewHome = viewHome;
    this.viewInspiration = viewInspiration;
    this.viewProfile = viewProfile;
    this.viewTool = viewTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until
    // something attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params for the root, and the next step does the attaching, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView, so callers asking
    // to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in field order and each sets id first, so a break leaves id at the first missing
    // view; with both tv_home and view_tool absent, the error names tv_home.
    missingId: {
      id = R.id.cl_tab;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }

      id = R.id.fm_home;
      FrameLayout fmHome = ViewBindings.findChildViewById(rootView, id);
      if (fmHome == null) {
        break missingId;
      }

      id = R.id.tv_home;
      YoloTextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_inspiration;
      YoloTextView tvInspiration = ViewBindings.findChildViewById(rootView, id);
      if (tvInspiration == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      YoloTextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_tool;
      YoloTextView tvTool = ViewBindings.findChildViewById(rootView, id);
      if (tvTool == null) {
        break missingId;
      }

      id = R.id.view_home;
      View viewHome = ViewBindings.findChildViewById(rootView, id);
      if (viewHome == null) {
        break missingId;
      }

      id = R.id.view_inspiration;
      View viewInspiration = ViewBindings.findChildViewById(rootView, id);
      if (viewInspiration == null) {
        break missingId;
      }

      id = R.id.view_profile;
      View viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      id = R.id.view_tool;
      View viewTool = ViewBindings.findChildViewById(rootView, id);
      if (viewTool == null) {
        break missingId;
      }

      // Reached only after all ten views were found; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, clTab, fmHome, tvHome,
          tvInspiration, tvProfile, tvTool, viewHome, viewInspiration, viewProfile, viewTool);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:id/entry name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
