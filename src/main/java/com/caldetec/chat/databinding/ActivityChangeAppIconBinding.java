/*
 * Binds the app-icon screen's layout: inflate builds it, and bind finds the back button and the
 * list, throwing with the first missing id.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of the activity_change_app_icon layout, resolved once by bind.
 */
public final class ActivityChangeAppIconBinding implements ViewBinding {

  /**
   * getRoot returns this as a LinearLayout, so the layout's root element must be one for bind's
   * cast to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityChangeAppIconBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView backButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeAppIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; adding it to that parent happens
    // separately when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_app_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeAppIconBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so breaking out of the block leaves id on the view that is
    // missing for the error below.
    missingId: {
      id = R.id.back_button;
      AppCompatTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityChangeAppIconBinding((LinearLayout) rootView, backButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
