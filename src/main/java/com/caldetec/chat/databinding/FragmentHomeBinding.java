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
  public final AppCompatTextView FormsIterateEnumeration;

  @NonNull
  public final Banner<RoleItem, LoopBannerAdapter> GramsTransitFeedback;

  @NonNull
  public final FrameLayout HomeBundleGranularity;

  @NonNull
  public final AppCompatTextView IdiomIssuingKilocalorie;

  @NonNull
  public final AppCompatTextView TrashConfirmClusters;

  @NonNull
  public final AppCompatTextView UnionUnknownSubstitute;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView FormsIterateEnumeration, @NonNull Banner<RoleItem, LoopBannerAdapter> GramsTransitFeedback, @NonNull FrameLayout HomeBundleGranularity, @NonNull AppCompatTextView IdiomIssuingKilocalorie, @NonNull AppCompatTextView TrashConfirmClusters, @NonNull AppCompatTextView UnionUnknownSubstitute) {
    this.rootView = rootView;
    this.FormsIterateEnumeration = FormsIterateEnumeration;
    this.GramsTransitFeedback = GramsTransitFeedback;
    this.HomeBundleGranularity = HomeBundleGranularity;
    this.IdiomIssuingKilocalorie = IdiomIssuingKilocalorie;
    this.TrashConfirmClusters = TrashConfirmClusters;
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
      AppCompatTextView FormsIterateEnumeration = ViewBindings.findChildViewById(rootView, id);
      if (FormsIterateEnumeration == null) {
        break missingId;
      }

      id = R.id.banner_home;
      Banner<RoleItem, LoopBannerAdapter> GramsTransitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (GramsTransitFeedback == null) {
        break missingId;
      }

      id = R.id.fl_home_feedback;
      FrameLayout HomeBundleGranularity = ViewBindings.findChildViewById(rootView, id);
      if (HomeBundleGranularity == null) {
        break missingId;
      }

      id = R.id.tv_home_feedback_count;
      AppCompatTextView IdiomIssuingKilocalorie = ViewBindings.findChildViewById(rootView, id);
      if (IdiomIssuingKilocalorie == null) {
        break missingId;
      }

      id = R.id.tv_home_title;
      AppCompatTextView TrashConfirmClusters = ViewBindings.findChildViewById(rootView, id);
      if (TrashConfirmClusters == null) {
        break missingId;
      }

      id = R.id.iv_home_vip;
      AppCompatTextView UnionUnknownSubstitute = ViewBindings.findChildViewById(rootView, id);
      if (UnionUnknownSubstitute == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, FormsIterateEnumeration, GramsTransitFeedback, HomeBundleGranularity, IdiomIssuingKilocalorie, TrashConfirmClusters, UnionUnknownSubstitute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
