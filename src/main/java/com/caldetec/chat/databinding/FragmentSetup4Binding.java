/*
 * Gives its caller typed access to the pick button and the roles RecyclerView of fragment_setup4,
 * and fails when binding if either is absent. Both inflate overloads end in bind. bind checks
 * tv_pick, then rv_roles, and only then calls the private constructor.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of fragment_setup4 under the names Setup4Fragment reads: the list of roles to pick from and the button that picks one.
 */
public final class FragmentSetup4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** Picks a role and finishes the setup. */
  @NonNull
  public final AppCompatTextView tvPick;

  /** The roles to pick from. */
  @NonNull
  public final RecyclerView rvRoles;

  /**
   * Private, so each instance has passed bind's checks for both views.
   */
  private FragmentSetup4Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvPick,
      @NonNull RecyclerView rvRoles) {
    this.rootView = rootView;
    this.tvPick = tvPick;
    this.rvRoles = rvRoles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetup4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetup4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, not parent; the root is added
    // by hand only when asked.
    View root = inflater.inflate(R.layout.fragment_setup4, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static FragmentSetup4Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception below names the first absent id. tv_pick
    // is tried before rv_roles.
    missingId: {
      id = R.id.tv_pick;
      AppCompatTextView tvPick = ViewBindings.findChildViewById(rootView, id);
      if (tvPick == null) {
        break missingId;
      }

      id = R.id.rv_roles;
      RecyclerView rvRoles = ViewBindings.findChildViewById(rootView, id);
      if (rvRoles == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root class throws a ClassCastException
      // even though both children were found.
      return new FragmentSetup4Binding((LinearLayout) rootView, tvPick, rvRoles);
    }
    // If tv_pick exists but rv_roles does not, id is R.id.rv_roles and the message gives that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
