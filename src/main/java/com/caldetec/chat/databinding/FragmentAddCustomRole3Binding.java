/*
 * Wraps an inflated layout rooted at a LinearLayout and holds its back and next text views, an
 * avatar image and a text view for the avatar mark, so callers reach them as fields instead of
 * repeated lookups. Both inflate overloads load R.layout.fragment_add_custom_role3 and hand the
 * tree to bind. Callers can also call bind directly on a tree they already have. bind resolves
 * each id in a fixed order and runs the private constructor only after all four are found.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of fragment_add_custom_role3, the wizard's avatar step. Every field is final and set once in the constructor.
 */
public final class FragmentAddCustomRole3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView ivAvatarMark;

  private FragmentAddCustomRole3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBack,
      @NonNull TextView btnNext,
      @NonNull ImageView ivAvatar,
      @NonNull TextView ivAvatarMark) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.ivAvatar = ivAvatar;
    this.ivAvatarMark = ivAvatarMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomRole3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomRole3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater take layout params from parent. Attaching happens only
    // on the next line, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_custom_role3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomRole3Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor call, with id
    // still holding the id that failed so the error path can name it.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_mark;
      TextView ivAvatarMark = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMark == null) {
        break missingId;
      }

      // The cast assumes the bound tree's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAddCustomRole3Binding((LinearLayout) rootView, btnBack, btnNext, ivAvatar, ivAvatarMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
