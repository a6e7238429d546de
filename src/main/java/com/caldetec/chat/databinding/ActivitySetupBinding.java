package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.caldetec.chat.widgets.CircleProgressBar;

import com.mimico.chat.apk.R;

/**
 * Holds the views of activity_setup under the names SetupActivity reads: the back button, the title, the step indicator, the step pager, the chosen role's image and the progress overlay (its ring and percent text).
 */
public final class ActivitySetupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** The back button (hidden on the first step). */
  @NonNull
  public final AppCompatImageView ivBack;

  /** The step indicator: one child per page. */
  @NonNull
  public final LinearLayout llIndicator;

  /** The progress overlay shown while the setup is generated. */
  @NonNull
  public final LinearLayout llProgress;

  /** The progress ring. */
  @NonNull
  public final CircleProgressBar progressBar;

  /** The pager of the four steps. */
  @NonNull
  public final ViewPager2 viewPager;

  /** The title / greeting. */
  @NonNull
  public final AppCompatTextView tvTitle;

  /** The chosen role's image (behind the steps). */
  @NonNull
  public final AppCompatImageView ivRole;

  /** The progress percent. */
  @NonNull
  public final AppCompatTextView tvProgress;

  private ActivitySetupBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llIndicator,
      @NonNull LinearLayout llProgress,
      @NonNull CircleProgressBar progressBar,
      @NonNull ViewPager2 viewPager,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatImageView ivRole,
      @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llIndicator = llIndicator;
    this.llProgress = llProgress;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
    this.tvTitle = tvTitle;
    this.ivRole = ivRole;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_role;
      AppCompatImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ActivitySetupBinding((FrameLayout) rootView, ivBack, llIndicator, llProgress, progressBar, viewPager, tvTitle, ivRole, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
