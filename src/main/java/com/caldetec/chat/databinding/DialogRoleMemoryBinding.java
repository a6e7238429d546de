/*
 * Binds the role memory dialog layout to typed fields for a close button, an edit button, an
 * avatar image, a scroll view, a memory text and a name text. inflate builds the tree from
 * dialog_role_memory and hands it to bind. bind looks up the six children in order, builds the
 * binding only when all of them exist, and otherwise throws with the name of the first missing
 * one.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

public final class DialogRoleMemoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView editButton;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * findChildViewById searches rootView's whole subtree, so tv_memory is found whether or not it
   * is nested inside this scroll view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvMemory;

  @NonNull
  public final AppCompatTextView tvName;

  private DialogRoleMemoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView editButton,
      @NonNull AppCompatImageView ivAvatar, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvMemory, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.editButton = editButton;
    this.ivAvatar = ivAvatar;
    this.scrollView = scrollView;
    this.tvMemory = tvMemory;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoleMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoleMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot fixed at false, the inflater returns the layout's own root rather than the
    // parent, which is the view bind expects to receive and cast.
    View root = inflater.inflate(R.layout.dialog_role_memory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoleMemoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // id is assigned before each lookup so that, on a break, it holds exactly the failing id. For
    // instance, a layout lacking iv_avatar leaves id as R.id.iv_avatar and skips scroll_view,
    // tv_memory and tv_name.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      AppCompatTextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_memory;
      AppCompatTextView tvMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DialogRoleMemoryBinding((ConstraintLayout) rootView, closeButton, editButton,
          ivAvatar, scrollView, tvMemory, tvName);
    }
    // Runs only after a break; a successful pass returns from inside the block and never reaches
    // this.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
