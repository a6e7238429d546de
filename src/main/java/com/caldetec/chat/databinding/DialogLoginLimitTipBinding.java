/*
 * Inflates the dialog_login_limit_tip layout and binds its LinearLayout root with the two
 * AppCompatTextViews tvDismiss and tvLogin. Both inflate overloads finish in bind. bind checks
 * each id below the root and calls the private constructor only when both views exist.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of dialog_login_limit_tip under the names LoginLimitTipDialog reads: the dismiss button and the sign-in-again button.
 */
public final class DialogLoginLimitTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** Closes the tip. */
  @NonNull
  public final AppCompatTextView tvDismiss;

  /** Closes the tip and opens sign-in. */
  @NonNull
  public final AppCompatTextView tvLogin;

  /**
   * The constructor is private, so instances come only from bind, after both views were found.
   */
  private DialogLoginLimitTipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvDismiss,
      @NonNull AppCompatTextView tvLogin) {
    this.rootView = rootView;
    this.tvDismiss = tvDismiss;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginLimitTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the view unattached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginLimitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attaching is false. Any attaching is done with addView
    // below.
    View root = inflater.inflate(R.layout.dialog_login_limit_tip, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static DialogLoginLimitTipBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so a break leaves the one that came back null.
    int id;
    missingId: {
      id = R.id.tv_dismiss;
      AppCompatTextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogLoginLimitTipBinding((LinearLayout) rootView, tvDismiss, tvLogin);
    }
    // The message uses the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
