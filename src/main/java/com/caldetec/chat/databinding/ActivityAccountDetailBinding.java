/*
 * Turns the account screen's layout into one object whose seven child views are looked up and
 * null-checked together in bind. Both inflate overloads create the view tree and then hand it to
 * bind, so every field is filled and non-null by the time a caller sees the binding. A layout that
 * lacks any of these ids never yields a binding at all; bind throws instead, naming the first id
 * it could not find.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of the activity_account_detail layout, resolved once by bind.
 */
public final class ActivityAccountDetailBinding implements ViewBinding {

  /**
   * getRoot returns this field as a LinearLayout, so the bind cast further down must hold for the
   * layout's root element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final AppCompatTextView googleSignInButton;

  @NonNull
  public final AppCompatTextView facebookSignInButton;

  @NonNull
  public final AppCompatTextView logoutButton;

  @NonNull
  public final AppCompatTextView deleteAccountButton;

  private ActivityAccountDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView backButton, @NonNull RecyclerView recyclerView, @NonNull LinearLayout loginLayout, @NonNull AppCompatTextView googleSignInButton, @NonNull AppCompatTextView facebookSignInButton, @NonNull AppCompatTextView logoutButton, @NonNull AppCompatTextView deleteAccountButton) {
    // Reached only from bind, after each argument has passed its null check, which is what lets
    // every field carry @NonNull.
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.loginLayout = loginLayout;
    this.googleSignInButton = googleSignInButton;
    this.facebookSignInButton = facebookSignInButton;
    this.logoutButton = logoutButton;
    this.deleteAccountButton = deleteAccountButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; whether the root joins it is
    // decided by attachToParent just below.
    View root = inflater.inflate(R.layout.activity_account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDetailBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the views below rootView, not rootView itself, so an id placed on
    // the root element would be reported as missing; the first failing lookup breaks out with id
    // still set to it.
    missingId: {
      id = R.id.back_button;
      AppCompatTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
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

      id = R.id.logout_button;
      AppCompatTextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      AppCompatTextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityAccountDetailBinding((LinearLayout) rootView, backButton, recyclerView, loginLayout, googleSignInButton, facebookSignInButton, logoutButton, deleteAccountButton);
    }
    // getResourceName gives the full package:id/name form, so the message names the exact view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
