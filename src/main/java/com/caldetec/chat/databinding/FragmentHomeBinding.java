/*
 * Wraps a ConstraintLayout-rooted home layout holding a filter text view, a Banner of RoleItem
 * data with a LoopBannerAdapter, a FrameLayout and three more text views. inflate loads
 * R.layout.fragment_home and calls bind. bind resolves six ids in order and builds the binding
 * only when all are present. Which id each field holds is set by the pairing of lookups to
 * constructor arguments in bind, noted on each field below.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.data.response.RoleItem;
import com.caldetec.chat.ui.adapter.LoopBannerAdapter;
import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimico.chat.apk.R;

/**
 * Binds fragment_home: the role card banner, the filter, VIP and feedback entries and the unread count.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ivHomeFilter;

  /**
   * Holds the view with id banner_home, a Banner whose data items are RoleItem.
   */
  @NonNull
  public final Banner<RoleItem, LoopBannerAdapter> flHomeFeedback;

  /**
   * Holds the FrameLayout with id fl_home_feedback.
   */
  @NonNull
  public final FrameLayout tvHomeFeedbackCount;

  /**
   * Holds the view with id tv_home_feedback_count.
   */
  @NonNull
  public final AppCompatTextView tvHomeTitle;

  /**
   * Holds the view with id tv_home_title.
   */
  @NonNull
  public final AppCompatTextView ivHomeVip;

  /**
   * Holds the view with id iv_home_vip.
   */
  @NonNull
  public final AppCompatTextView UnionUnknownSubstitute;

  /**
   * Parameter order matches the lookup order in bind, and that order is what pairs each id with
   * its field.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView ivHomeFilter, @NonNull Banner<RoleItem, LoopBannerAdapter> flHomeFeedback, @NonNull FrameLayout tvHomeFeedbackCount, @NonNull AppCompatTextView tvHomeTitle, @NonNull AppCompatTextView ivHomeVip, @NonNull AppCompatTextView UnionUnknownSubstitute) {
    this.rootView = rootView;
    this.ivHomeFilter = ivHomeFilter;
    this.flHomeFeedback = flHomeFeedback;
    this.tvHomeFeedbackCount = tvHomeFeedbackCount;
    this.tvHomeTitle = tvHomeTitle;
    this.ivHomeVip = ivHomeVip;
    this.UnionUnknownSubstitute = UnionUnknownSubstitute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_home_filter;
      AppCompatTextView ivHomeFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFilter == null) {
        break missingId;
      }

      id = R.id.banner_home;
      Banner<RoleItem, LoopBannerAdapter> flHomeFeedback = ViewBindings.findChildViewById(rootView, id);
      if (flHomeFeedback == null) {
        break missingId;
      }

      id = R.id.fl_home_feedback;
      FrameLayout tvHomeFeedbackCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFeedbackCount == null) {
        break missingId;
      }

      id = R.id.tv_home_feedback_count;
      AppCompatTextView tvHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_title;
      AppCompatTextView ivHomeVip = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeVip == null) {
        break missingId;
      }

      id = R.id.iv_home_vip;
      AppCompatTextView UnionUnknownSubstitute = ViewBindings.findChildViewById(rootView, id);
      if (UnionUnknownSubstitute == null) {
        break missingId;
      }

      // Reached only with all six views found. The root must be a ConstraintLayout for the cast to
      // pass.
      return new FragmentHomeBinding((ConstraintLayout) rootView, ivHomeFilter, flHomeFeedback, tvHomeFeedbackCount, tvHomeTitle, ivHomeVip, UnionUnknownSubstitute);
    }
    // For example, if tv_home_title is missing, four lookups have succeeded, id names
    // tv_home_title, and iv_home_vip is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
