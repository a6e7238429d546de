/*
 * Binds activity_vip_right_info, a LinearLayout root with one required close button image. inflate
 * creates the tree and passes its root to bind. bind either wraps the root and the button or
 * throws a NullPointerException naming the close_button resource when it is absent. getRoot
 * returns the root for the caller to place.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of the activity_vip_right_info layout, resolved once by bind.
 */
public final class ActivityVipRightInfoBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  private ActivityVipRightInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipRightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipRightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind needs in order
    // to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_vip_right_info, parent, false);
    // A true attachToParent with a null parent fails at addView, so attaching requires a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipRightInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup. A miss leaves id set to close_button for the message below.
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ActivityVipRightInfoBinding((LinearLayout) rootView, closeButton);
    }
    // Reached only when close_button is absent, so the message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
