/*
 * Inflates or wraps the about screen's layout and resolves its six views once, so the screen reads
 * them as fields instead of repeated lookups; both inflate overloads end in bind, which stops at
 * the first absent id.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Binds activity_about: version, UID and the rows of the legal pages.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose LinearLayout return type narrows the
   * interface's View so callers get the concrete root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView ivBack;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llTermsOfUse;

  @NonNull
  public final AppCompatTextView tvUid;

  @NonNull
  public final AppCompatTextView tvVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView ivBack, @NonNull LinearLayout llOther, @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llTermsOfUse, @NonNull AppCompatTextView tvUid, @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llOther = llOther;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llTermsOfUse = llTermsOfUse;
    this.tvUid = tvUid;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout_ attributes on the layout's root element are not turned into
    // layout params, which suits setContentView because the window supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent build the root's layout
    // params, while the returned view stays the inflated root; attaching by hand below keeps bind
    // from receiving the parent instead.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labelled block leaves id naming
    // exactly the view not found; the order below decides which one is reported when several are
    // missing.
    missingId: {
      id = R.id.iv_back;
      AppCompatTextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_terms_of_use;
      LinearLayout llTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (llTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      AppCompatTextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root fails here
      // with ClassCastException rather than the missing-view error.
      return new ActivityAboutBinding((LinearLayout) rootView, ivBack, llOther, llPrivacyPolicy, llTermsOfUse, tvUid, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
