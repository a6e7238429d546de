/*
 * Binds the reset tip dialog layout to typed fields. inflate builds the view tree from
 * dialog_reset_tip, and bind then looks up its cancel button, confirm button and tip text by id
 * and passes them, with the root, to the private constructor. Callers either get a fully populated
 * instance or an exception naming the first view that could not be found, so every public field is
 * non-null once an instance exists.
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
import com.facebook.login.R;

public final class DialogResetTipBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView cancelButton;

  @NonNull
  public final YoloTextView confirmButton;

  @NonNull
  public final AppCompatTextView tvTip;

  private DialogResetTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView cancelButton, @NonNull YoloTextView confirmButton,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResetTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, so a parent, when given, only supplies layout params.
    // Attachment is done below by hand, and when attachToParent is true the parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(com.mimico.chat.apk.R.layout.dialog_reset_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResetTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.cancel_button;
      YoloTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.mimico.chat.apk.R.id.confirm_button;
      YoloTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.mimico.chat.apk.R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root fails here with
      // ClassCastException.
      return new DialogResetTipBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
