/*
 * Wraps the activity_role_gallery_photos layout: inflate builds the tree, then bind finds five
 * views by id and keeps them in final fields. They are a close icon, a save icon, a set-background
 * text button, a page indicator and a ViewPager2. The root must be a ConstraintLayout. Any absent
 * child makes bind throw before a binding exists, so callers never see a partly filled one.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mimico.chat.apk.R;

public final class ActivityRoleGalleryPhotosBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView saveButton;

  @NonNull
  public final AppCompatTextView setBackgroundButton;

  @NonNull
  public final AppCompatTextView tvPageIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that the null checks in bind cannot be bypassed.
   */
  private ActivityRoleGalleryPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull AppCompatImageView saveButton,
      @NonNull AppCompatTextView setBackgroundButton, @NonNull AppCompatTextView tvPageIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.saveButton = saveButton;
    this.setBackgroundButton = setBackgroundButton;
    this.tvPageIndicator = tvPageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoleGalleryPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoleGalleryPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; a parent passed in only
    // shapes its layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_role_gallery_photos, parent, false);
    // Needs a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoleGalleryPhotosBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each step overwrites id before searching, so a break carries out the id of the first missing
    // view; with set_background_button and view_pager both absent, the message names
    // set_background_button.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.set_background_button;
      AppCompatTextView setBackgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (setBackgroundButton == null) {
        break missingId;
      }

      id = R.id.tv_page_indicator;
      AppCompatTextView tvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndicator == null) {
        break missingId;
      }

      // Searches below rootView only; findChildViewById never matches rootView itself.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityRoleGalleryPhotosBinding((ConstraintLayout) rootView, ivClose, saveButton,
          setBackgroundButton, tvPageIndicator, viewPager);
    }
    // Turns the numeric id into its package:id/entry resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
