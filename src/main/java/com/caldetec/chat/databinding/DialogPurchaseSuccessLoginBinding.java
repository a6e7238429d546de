/*
 * Inflates the dialog_purchase_success_login layout and binds its LinearLayout root with two
 * AppCompatTextViews, loginButton and laterButton. Both inflate overloads go through bind. bind
 * looks up login_button and then later_button below the root, and it throws for the first missing
 * one before the private constructor runs.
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
 * Holds the views of the dialog_purchase_success_login layout, resolved once by bind.
 */
public final class DialogPurchaseSuccessLoginBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView loginButton;

  @NonNull
  public final AppCompatTextView laterButton;

  private DialogPurchaseSuccessLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView loginButton, @NonNull AppCompatTextView laterButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.laterButton = laterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseSuccessLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give an unattached view with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseSuccessLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent, so bind gets the view it expects.
    View root = inflater.inflate(R.layout.dialog_purchase_success_login, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseSuccessLoginBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.login_button;
      AppCompatTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.later_button;
      AppCompatTextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      // The constructor takes login before later, matching the lookup order, and the cast requires
      // a LinearLayout root.
      return new DialogPurchaseSuccessLoginBinding((LinearLayout) rootView, loginButton, laterButton);
    }
    // This line is reached only through a break. The failing id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
