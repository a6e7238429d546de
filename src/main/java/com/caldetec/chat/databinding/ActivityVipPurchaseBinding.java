/*
 * Binds activity_vip_purchase, whose FrameLayout root holds one required FrameLayout child with id
 * container. inflate creates the tree and passes its root to bind. bind either returns a binding
 * holding both frames or throws a NullPointerException naming the container id.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of the activity_vip_purchase layout: the frame the paywall fragment is put in.
 */
public final class ActivityVipPurchaseBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityVipPurchaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the FrameLayout root itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.activity_vip_purchase, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required lookup. If it fails, id already holds R.id.container for the error
      // message.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ActivityVipPurchaseBinding((FrameLayout) rootView, container);
    }
    // Reached only when container is absent, so the message always names that one entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
