/*
 * Wraps a LinearLayout-rooted layout holding a back button, a RecyclerView and a save button. The
 * one-argument inflate goes through the three-argument overload, which loads
 * R.layout.fragment_add_custom_role5 and passes the tree to bind. bind resolves btn_back,
 * recycler_view and save_button in that order and constructs the binding only when all three are
 * present.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of fragment_add_custom_role5, the wizard's photo step, which saves the role. Every field is final and set once in the constructor.
 */
public final class FragmentAddCustomRole5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  /**
   * Only looked up here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveButton;

  private FragmentAddCustomRole5Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBack,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomRole5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomRole5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_custom_role5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomRole5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same R.id.btn_back is used by the avatar step binding. Each binding searches only
      // under the rootView it is given, so the shared id does not clash.
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new FragmentAddCustomRole5Binding((LinearLayout) rootView, btnBack, recyclerView, saveButton);
    }
    // For example, if recycler_view is absent after btn_back was found, id still holds
    // R.id.recycler_view, the message ends with that resource's name, and save_button is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
