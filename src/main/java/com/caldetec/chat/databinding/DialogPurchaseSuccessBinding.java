/*
 * Inflates the dialog_purchase_success layout and binds its ConstraintLayout root, the
 * YoloTextView confirmButton and the AppCompatTextView tvTip. inflate inflates detached, can add
 * the view to a parent, and then calls bind. bind resolves confirm_button and then tv_tip, and it
 * throws for the first one it cannot find before creating the instance.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.YoloTextView;
import com.mimico.chat.apk.R;

/**
 * Holds the views of dialog_purchase_success under the names PurchaseSuccessDialog reads: the
 * message (tv_tip) and the done button (confirm_button).
 */
public final class DialogPurchaseSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The done button. */
  @NonNull
  public final YoloTextView confirmButton;

  /** The message. */
  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * This constructor is private, so bind is the only way to build an instance, and it does so only
   * after both views were found.
   */
  private DialogPurchaseSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView confirmButton, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.dialog_purchase_success, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static DialogPurchaseSuccessBinding bind(@NonNull View rootView) {
    // id holds the current lookup, so a break leaves the id that returned null.
    int id;
    missingId: {
      id = R.id.confirm_button;
      YoloTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // If confirm_button and tv_tip are both absent, the break at confirm_button means only that
      // id is named.
      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogPurchaseSuccessBinding((ConstraintLayout) rootView, confirmButton, tvTip);
    }
    // getResourceName supplies the full name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
