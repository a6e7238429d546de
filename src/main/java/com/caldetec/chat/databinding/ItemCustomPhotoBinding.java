/*
 * Binds one photo cell: inflate inflates the layout detached, optionally adds it to the parent,
 * and bind finds the add view and the photo view under a FrameLayout root, throwing a
 * NullPointerException that names the first missing id.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of item_custom_photo, one cell of CustomPhotoListAdapter: a photo, or the add cell. Every field is final and set once in the constructor.
 */
public final class ItemCustomPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addView;

  @NonNull
  public final ImageView photoView;

  private ItemCustomPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addView,
      @NonNull ImageView photoView) {
    this.rootView = rootView;
    this.addView = addView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomPhotoBinding bind(@NonNull View rootView) {
    int id;
    // add_view is searched before photo_view, and id is set before each search, so when both are
    // absent the message names add_view.
    missingId: {
      id = R.id.add_view;
      TextView addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a root of another type fails here with
      // ClassCastException.
      return new ItemCustomPhotoBinding((FrameLayout) rootView, addView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
