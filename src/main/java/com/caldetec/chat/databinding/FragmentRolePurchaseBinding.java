package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.LoopVideoView;

import com.mimico.chat.apk.R;

/**
 * Holds the views of the fragment_role_purchase layout, resolved once by bind. The fields carry the names the role paywall reads them by.
 */
public final class FragmentRolePurchaseBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView HomeBundleGranularity;

  @NonNull
  public final LoopVideoView ArrowProcessObstruction;

  @NonNull
  public final AppCompatImageView FormsIterateEnumeration;

  @NonNull
  public final AppCompatTextView NodesGuidedHorizontally;

  @NonNull
  public final AppCompatTextView InsPascalSpectral;

  @NonNull
  public final AppCompatTextView IdiomIssuingKilocalorie;

  @NonNull
  public final AppCompatTextView SpinPostalDiscretionary;

  @NonNull
  public final AppCompatTextView TrashConfirmClusters;

  @NonNull
  public final AppCompatTextView GramsTransitFeedback;

  private FragmentRolePurchaseBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView HomeBundleGranularity, @NonNull LoopVideoView ArrowProcessObstruction, @NonNull AppCompatImageView FormsIterateEnumeration, @NonNull AppCompatTextView NodesGuidedHorizontally, @NonNull AppCompatTextView InsPascalSpectral, @NonNull AppCompatTextView IdiomIssuingKilocalorie, @NonNull AppCompatTextView SpinPostalDiscretionary, @NonNull AppCompatTextView TrashConfirmClusters, @NonNull AppCompatTextView GramsTransitFeedback) {
    this.rootView = rootView;
    this.HomeBundleGranularity = HomeBundleGranularity;
    this.ArrowProcessObstruction = ArrowProcessObstruction;
    this.FormsIterateEnumeration = FormsIterateEnumeration;
    this.NodesGuidedHorizontally = NodesGuidedHorizontally;
    this.InsPascalSpectral = InsPascalSpectral;
    this.IdiomIssuingKilocalorie = IdiomIssuingKilocalorie;
    this.SpinPostalDiscretionary = SpinPostalDiscretionary;
    this.TrashConfirmClusters = TrashConfirmClusters;
    this.GramsTransitFeedback = GramsTransitFeedback;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRolePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRolePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_role_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRolePurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      AppCompatImageView HomeBundleGranularity = ViewBindings.findChildViewById(rootView, id);
      if (HomeBundleGranularity == null) {
        break missingId;
      }

      id = R.id.video_view;
      LoopVideoView ArrowProcessObstruction = ViewBindings.findChildViewById(rootView, id);
      if (ArrowProcessObstruction == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView FormsIterateEnumeration = ViewBindings.findChildViewById(rootView, id);
      if (FormsIterateEnumeration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView NodesGuidedHorizontally = ViewBindings.findChildViewById(rootView, id);
      if (NodesGuidedHorizontally == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView InsPascalSpectral = ViewBindings.findChildViewById(rootView, id);
      if (InsPascalSpectral == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      AppCompatTextView IdiomIssuingKilocalorie = ViewBindings.findChildViewById(rootView, id);
      if (IdiomIssuingKilocalorie == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      AppCompatTextView SpinPostalDiscretionary = ViewBindings.findChildViewById(rootView, id);
      if (SpinPostalDiscretionary == null) {
        break missingId;
      }

      id = R.id.restore_button;
      AppCompatTextView TrashConfirmClusters = ViewBindings.findChildViewById(rootView, id);
      if (TrashConfirmClusters == null) {
        break missingId;
      }

      id = R.id.terms_button;
      AppCompatTextView GramsTransitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (GramsTransitFeedback == null) {
        break missingId;
      }

      return new FragmentRolePurchaseBinding((FrameLayout) rootView, HomeBundleGranularity, ArrowProcessObstruction, FormsIterateEnumeration, NodesGuidedHorizontally, InsPascalSpectral, IdiomIssuingKilocalorie, SpinPostalDiscretionary, TrashConfirmClusters, GramsTransitFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
