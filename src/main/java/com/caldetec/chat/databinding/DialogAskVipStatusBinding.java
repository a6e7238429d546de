/*
 * Inflates the dialog_ask_vip_status layout and binds its LinearLayout root and its two
 * AppCompatTextViews, confirmButton and cancelButton. The three-argument inflate inflates detached
 * and then calls bind. bind looks up both ids below the root, and it throws if either is absent
 * before it builds an instance.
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
 * Holds the views of the dialog_ask_vip_status layout, resolved once by bind.
 */
public final class DialogAskVipStatusBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatTextView cancelButton;

  private DialogAskVipStatusBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView confirmButton, @NonNull AppCompatTextView cancelButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskVipStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is not attached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskVipStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind requires. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.dialog_ask_vip_status, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskVipStatusBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so a break leaves the id of the first view not found.
    int id;
    missingId: {
      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The lookups ran in confirm-then-cancel order. The constructor takes them in that same
      // order, and the cast requires a LinearLayout root.
      return new DialogAskVipStatusBinding((LinearLayout) rootView, confirmButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines a fixed prefix with the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
