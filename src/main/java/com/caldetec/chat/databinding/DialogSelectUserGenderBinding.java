/*
 * Binds the dialog_select_user_gender layout to typed fields. The inflate overloads inflate the
 * layout and send its root to bind. bind looks up the button row, close button, three choice
 * frames (he, she, they), save button and title by id, and builds the binding only if all seven
 * exist. Otherwise it throws an exception naming the first id that could not be found. getRoot
 * returns the top-level ConstraintLayout.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

public final class DialogSelectUserGenderBinding implements ViewBinding {
  /**
   * This root field is private; callers get it through getRoot. The child views below are public
   * final fields that cannot be reassigned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final FrameLayout heButton;

  @NonNull
  public final AppCompatTextView saveButton;

  @NonNull
  public final FrameLayout sheButton;

  @NonNull
  public final FrameLayout theyButton;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private, so only bind creates instances, and only after every lookup has
   * succeeded.
   */
  private DialogSelectUserGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull AppCompatImageView closeButton,
      @NonNull FrameLayout heButton, @NonNull AppCompatTextView saveButton,
      @NonNull FrameLayout sheButton, @NonNull FrameLayout theyButton,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.closeButton = closeButton;
    this.heButton = heButton;
    this.saveButton = saveButton;
    this.sheButton = sheButton;
    this.theyButton = theyButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectUserGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and does not attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectUserGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater; adding the view to the parent is a separate step
    // taken only when attachToParent is true. Both paths then return through bind.
    View root = inflater.inflate(R.layout.dialog_select_user_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectUserGenderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups follow a fixed order, and each one sets id before it searches. For example, if
    // button_layout and close_button are found but he_button is not, the exception names he_button
    // and the remaining four ids are never looked up.
    missingId: {
      id = R.id.button_layout;
      // If a view with this id exists but is not a LinearLayout, the cast throws
      // ClassCastException rather than the missing-view NullPointerException.
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.he_button;
      FrameLayout heButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (heButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatTextView saveButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.she_button;
      FrameLayout sheButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sheButton == null) {
        break missingId;
      }

      id = R.id.they_button;
      FrameLayout theyButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (theyButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only after all seven non-null checks pass. A root that is not a
      // ConstraintLayout fails this cast.
      return new DialogSelectUserGenderBinding((ConstraintLayout) rootView, buttonLayout,
          closeButton, heButton, saveButton, sheButton, theyButton, tvTitle);
    }
    // The int id is turned into its full resource name, so the error names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
