/*
 * Binds the role edit tip dialog layout, giving typed access to a cancel button, four LinearLayout
 * rows (clear history, edit role, pin chat, reset chat) and a pin text. inflate builds the tree
 * from dialog_role_edit_tip and passes it to bind. bind resolves the six children in declared
 * order and constructs the instance only if none is missing, so the public fields are never null
 * on a returned binding.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.YoloTextView;
import com.facebook.login.R;

public final class DialogRoleEditTipBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView cancelButton;

  @NonNull
  public final LinearLayout clearHistoryButton;

  @NonNull
  public final LinearLayout editRoleButton;

  @NonNull
  public final LinearLayout pinChatButton;

  @NonNull
  public final LinearLayout resetChatButton;

  @NonNull
  public final YoloTextView tvPin;

  private DialogRoleEditTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView cancelButton, @NonNull LinearLayout clearHistoryButton,
      @NonNull LinearLayout editRoleButton, @NonNull LinearLayout pinChatButton,
      @NonNull LinearLayout resetChatButton, @NonNull YoloTextView tvPin) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearHistoryButton = clearHistoryButton;
    this.editRoleButton = editRoleButton;
    this.pinChatButton = pinChatButton;
    this.resetChatButton = resetChatButton;
    this.tvPin = tvPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoleEditTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoleEditTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of attachment here. The parent, if non-null,
    // supplies layout params, and the root is added to it only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(com.mimico.chat.apk.R.layout.dialog_role_edit_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoleEditTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // The first null lookup breaks out with id naming that view, and later lookups are skipped.
    // Only one missing view is reported per call, even if several are absent.
    missingId: {
      id = R.id.cancel_button;
      YoloTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.mimico.chat.apk.R.id.clear_history_button;
      LinearLayout clearHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryButton == null) {
        break missingId;
      }

      id = com.mimico.chat.apk.R.id.edit_role_button;
      LinearLayout editRoleButton = ViewBindings.findChildViewById(rootView, id);
      if (editRoleButton == null) {
        break missingId;
      }

      id = com.mimico.chat.apk.R.id.pin_chat_button;
      LinearLayout pinChatButton = ViewBindings.findChildViewById(rootView, id);
      if (pinChatButton == null) {
        break missingId;
      }

      id = com.mimico.chat.apk.R.id.reset_chat_button;
      LinearLayout resetChatButton = ViewBindings.findChildViewById(rootView, id);
      if (resetChatButton == null) {
        break missingId;
      }

      id = com.mimico.chat.apk.R.id.tv_pin;
      YoloTextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      return new DialogRoleEditTipBinding((ConstraintLayout) rootView, cancelButton,
          clearHistoryButton, editRoleButton, pinChatButton, resetChatButton, tvPin);
    }
    // getResourceName turns the numeric id into a package:type/entry name, such as one ending in
    // id/tv_pin. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
