/*
 * Turns an inflated fragment_setup1 tree into one object with typed references to its five child
 * views, checked once at bind time. Either inflate overload builds the layout and hands its root
 * to bind. bind looks the ids up in order and builds the binding only when all are present. The
 * fields are final and set once by the private constructor.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of fragment_setup1 under the names Setup1Fragment reads: the sign-in guide, the name input, its clear button, the next button and the sign-in link.
 */
public final class FragmentSetup1Binding implements ViewBinding {
  /**
   * getRoot returns this root. bind casts rootView to LinearLayout, so a layout with another root
   * class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /** The guide text above the sign-in link. */
  @NonNull
  public final AppCompatTextView tvGuide;

  /** The name input. */
  @NonNull
  public final AppCompatEditText etName;

  /** Clears the input (shown while there is input). */
  @NonNull
  public final AppCompatTextView tvClear;

  /** Goes on with the name (or the default one). */
  @NonNull
  public final AppCompatTextView tvNext;

  /** Opens sign-in. */
  @NonNull
  public final AppCompatTextView tvSignIn;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private FragmentSetup1Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvGuide,
      @NonNull AppCompatEditText etName,
      @NonNull AppCompatTextView tvClear,
      @NonNull AppCompatTextView tvNext,
      @NonNull AppCompatTextView tvSignIn) {
    this.rootView = rootView;
    this.tvGuide = tvGuide;
    this.etName = etName;
    this.tvClear = tvClear;
    this.tvNext = tvNext;
    this.tvSignIn = tvSignIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is built without a container's layout params; the caller must add
   * getRoot() where it belongs.
   */
  @NonNull
  public static FragmentSetup1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_setup1, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static FragmentSetup1Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the absent view. tv_guide is
    // checked first, so it is the one reported when several are absent.
    missingId: {
      id = R.id.tv_guide;
      AppCompatTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.et_name;
      // Assigned as AppCompatEditText: a view with id et_name of another class throws a
      // ClassCastException rather than the missing-view message.
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      AppCompatTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      AppCompatTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new FragmentSetup1Binding((LinearLayout) rootView, tvGuide, etName, tvClear, tvNext, tvSignIn);
    }
    // For example, with tv_guide and et_name present and tv_clear absent, id is R.id.tv_clear
    // here, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
