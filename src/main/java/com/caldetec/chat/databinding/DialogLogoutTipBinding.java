/*
 * Inflates the dialog_logout_tip layout and binds its ConstraintLayout root to two YoloTextViews
 * and one AppCompatTextView. inflate adds the view to a parent only after inflating it detached,
 * then passes the root to bind. bind looks up cancel, confirm and tip in that order and throws for
 * the first one that is absent. The constructor runs only after all three lookups have succeeded.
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
 * Holds the views of dialog_logout_tip under the names LogoutTipDialog reads: the tip text
 * (tv_tip), the confirm button (confirm_button) and the cancel button (cancel_button).
 */
public final class DialogLogoutTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The cancel button. */
  @NonNull
  public final YoloTextView cancelButton;

  /** The confirm button. */
  @NonNull
  public final YoloTextView confirmButton;

  /** The tip text. */
  @NonNull
  public final AppCompatTextView tvTip;

  private DialogLogoutTipBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogLogoutTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent layout parameters are
    // made.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the ConstraintLayout root itself, which bind requires.
    View root = inflater.inflate(R.layout.dialog_logout_tip, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static DialogLogoutTipBinding bind(@NonNull View rootView) {
    // id is rewritten before each lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.cancel_button;
      YoloTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      YoloTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // If only tv_tip is absent, the first two lookups pass, id becomes tv_tip, and the message
      // ends with id/tv_tip.
      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new DialogLogoutTipBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          tvTip);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
