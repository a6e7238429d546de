package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the view_network_error layout, a merge layout: its children are inflated into a parent,
 * which bind takes as the root.
 */
public final class ViewNetworkErrorBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private ViewNetworkErrorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkErrorBinding bind(@NonNull View rootView) {
    return new ViewNetworkErrorBinding(rootView);
  }
}
