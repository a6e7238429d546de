package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of the activity_user_profile layout, resolved once by bind. The fields carry the names the profile screen reads them by.
 */
public final class ActivityUserProfileBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView HomeBundleGranularity;

  @NonNull
  public final LinearLayout GramsTransitFeedback;

  @NonNull
  public final AppCompatImageView TrashConfirmClusters;

  @NonNull
  public final LinearLayout UnionUnknownSubstitute;

  @NonNull
  public final AppCompatTextView HeapStaticVisibility;

  @NonNull
  public final LinearLayout IdiomIssuingKilocalorie;

  @NonNull
  public final AppCompatTextView NwPlayingPlaceholder;

  @NonNull
  public final LinearLayout NodesGuidedHorizontally;

  @NonNull
  public final AppCompatTextView InsPascalSpectral;

  @NonNull
  public final LinearLayout FormsIterateEnumeration;

  @NonNull
  public final AppCompatTextView SpinPostalDiscretionary;

  private ActivityUserProfileBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView HomeBundleGranularity, @NonNull LinearLayout GramsTransitFeedback, @NonNull AppCompatImageView TrashConfirmClusters, @NonNull LinearLayout UnionUnknownSubstitute, @NonNull AppCompatTextView HeapStaticVisibility, @NonNull LinearLayout IdiomIssuingKilocalorie, @NonNull AppCompatTextView NwPlayingPlaceholder, @NonNull LinearLayout NodesGuidedHorizontally, @NonNull AppCompatTextView InsPascalSpectral, @NonNull LinearLayout FormsIterateEnumeration, @NonNull AppCompatTextView SpinPostalDiscretionary) {
    this.rootView = rootView;
    this.HomeBundleGranularity = HomeBundleGranularity;
    this.GramsTransitFeedback = GramsTransitFeedback;
    this.TrashConfirmClusters = TrashConfirmClusters;
    this.UnionUnknownSubstitute = UnionUnknownSubstitute;
    this.HeapStaticVisibility = HeapStaticVisibility;
    this.IdiomIssuingKilocalorie = IdiomIssuingKilocalorie;
    this.NwPlayingPlaceholder = NwPlayingPlaceholder;
    this.NodesGuidedHorizontally = NodesGuidedHorizontally;
    this.InsPascalSpectral = InsPascalSpectral;
    this.FormsIterateEnumeration = FormsIterateEnumeration;
    this.SpinPostalDiscretionary = SpinPostalDiscretionary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatTextView HomeBundleGranularity = ViewBindings.findChildViewById(rootView, id);
      if (HomeBundleGranularity == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      LinearLayout GramsTransitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (GramsTransitFeedback == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView TrashConfirmClusters = ViewBindings.findChildViewById(rootView, id);
      if (TrashConfirmClusters == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout UnionUnknownSubstitute = ViewBindings.findChildViewById(rootView, id);
      if (UnionUnknownSubstitute == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView HeapStaticVisibility = ViewBindings.findChildViewById(rootView, id);
      if (HeapStaticVisibility == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout IdiomIssuingKilocalorie = ViewBindings.findChildViewById(rootView, id);
      if (IdiomIssuingKilocalorie == null) {
        break missingId;
      }

      id = R.id.gender_text;
      AppCompatTextView NwPlayingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (NwPlayingPlaceholder == null) {
        break missingId;
      }

      id = R.id.uid_layout;
      LinearLayout NodesGuidedHorizontally = ViewBindings.findChildViewById(rootView, id);
      if (NodesGuidedHorizontally == null) {
        break missingId;
      }

      id = R.id.uid_text;
      AppCompatTextView InsPascalSpectral = ViewBindings.findChildViewById(rootView, id);
      if (InsPascalSpectral == null) {
        break missingId;
      }

      id = R.id.device_id_layout;
      LinearLayout FormsIterateEnumeration = ViewBindings.findChildViewById(rootView, id);
      if (FormsIterateEnumeration == null) {
        break missingId;
      }

      id = R.id.device_id_text;
      AppCompatTextView SpinPostalDiscretionary = ViewBindings.findChildViewById(rootView, id);
      if (SpinPostalDiscretionary == null) {
        break missingId;
      }

      return new ActivityUserProfileBinding((LinearLayout) rootView, HomeBundleGranularity, GramsTransitFeedback, TrashConfirmClusters, UnionUnknownSubstitute, HeapStaticVisibility, IdiomIssuingKilocalorie, NwPlayingPlaceholder, NodesGuidedHorizontally, InsPascalSpectral, FormsIterateEnumeration, SpinPostalDiscretionary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
