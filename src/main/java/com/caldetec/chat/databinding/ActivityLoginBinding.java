/*
 * Gives typed access to the three text views of activity_login. inflate creates the tree and
 * passes its root to bind. bind looks up back_button, google_sign_in_button and
 * facebook_sign_in_button in that order. It stops at the first absent view with a
 * NullPointerException naming it; otherwise it wraps all three with the LinearLayout root.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of the activity_login layout, resolved once by bind.
 */
public final class ActivityLoginBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView backButton;

  @NonNull
  public final AppCompatTextView googleSignInButton;

  @NonNull
  public final AppCompatTextView facebookSignInButton;

  /**
   * Private, so the only way to get an instance is through bind's checked lookups.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView backButton, @NonNull AppCompatTextView googleSignInButton, @NonNull AppCompatTextView facebookSignInButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.googleSignInButton = googleSignInButton;
    this.facebookSignInButton = facebookSignInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // If both sign-in buttons are absent, only google_sign_in_button is reported, because the
    // checks run in this order and the first failure ends the block.
    missingId: {
      id = R.id.back_button;
      AppCompatTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.google_sign_in_button;
      AppCompatTextView googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.facebook_sign_in_button;
      AppCompatTextView facebookSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookSignInButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ActivityLoginBinding((LinearLayout) rootView, backButton, googleSignInButton, facebookSignInButton);
    }
    // id still holds the failed lookup's value, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
