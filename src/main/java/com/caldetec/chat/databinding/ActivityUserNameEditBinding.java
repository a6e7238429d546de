/*
 * Binds the name-editing screen: a back button, the name field, a clear icon and a save button
 * under a LinearLayout root. inflate creates the tree and passes its root to bind. bind looks up
 * the four views in order and throws a NullPointerException naming the first absent one. Once
 * built, the binding only hands out these references.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of the activity_user_name_edit layout, resolved once by bind.
 */
public final class ActivityUserNameEditBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView backButton;

  @NonNull
  public final AppCompatEditText nameEdit;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatTextView saveButton;

  /**
   * Private, so each instance comes from bind, with all four views already checked non-null.
   */
  private ActivityUserNameEditBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView backButton, @NonNull AppCompatEditText nameEdit, @NonNull AppCompatImageView clearIcon, @NonNull AppCompatTextView saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nameEdit = nameEdit;
    this.clearIcon = clearIcon;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_user_name_edit, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserNameEditBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to it, and the code after the block turns that
    // id into the error message.
    missingId: {
      id = R.id.back_button;
      AppCompatTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.name_edit;
      AppCompatEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new ActivityUserNameEditBinding((LinearLayout) rootView, backButton, nameEdit, clearIcon, saveButton);
    }
    // The resource name, such as one ending ":id/clear_icon", tells which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
