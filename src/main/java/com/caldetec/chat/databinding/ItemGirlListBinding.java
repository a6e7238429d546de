/*
 * Turns an item_girl_list view tree into a holder of its FrameLayout root and three child views.
 * inflate creates the tree, optionally adds it to parent, and passes the root to bind. bind finds
 * the children by id in a fixed order and throws when one is absent.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of item_girl_list under the names GirlListAdapter reads: the role's image, the border drawn round the chosen card and the chosen mark.
 */
public final class ItemGirlListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** The role's image. */
  @NonNull
  public final AppCompatImageView ivAvatar;

  /** Carries the border while the card is chosen. */
  @NonNull
  public final FrameLayout flSelectedBorder;

  /** Shown while the card is chosen. */
  @NonNull
  public final View vSelectedMark;

  /**
   * Reached only from bind, after all three lookups succeeded.
   */
  private ItemGirlListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivAvatar,
      @NonNull FrameLayout flSelectedBorder,
      @NonNull View vSelectedMark) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.flSelectedBorder = flSelectedBorder;
    this.vSelectedMark = vSelectedMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGirlListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGirlListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false even when the caller asks to attach. parent
    // still lends its layout params, and the addView below does the attaching, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_girl_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static ItemGirlListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run avatar, border, mark, and only the first absent view in this order is
      // reported. For example, a layout lacking both fl_selected_border and v_selected_mark throws
      // naming fl_selected_border.
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.fl_selected_border;
      FrameLayout flSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (flSelectedBorder == null) {
        break missingId;
      }

      id = R.id.v_selected_mark;
      View vSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedMark == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout unchecked, so any other root type throws
      // ClassCastException.
      return new ItemGirlListBinding((FrameLayout) rootView, ivAvatar, flSelectedBorder, vSelectedMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
