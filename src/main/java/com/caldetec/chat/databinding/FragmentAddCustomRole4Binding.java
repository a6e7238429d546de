/*
 * Wraps an inflated layout rooted at a FrameLayout and exposes the character and user tag buttons,
 * the description EditText, a LinearLayout tip container, a next button and a step text view. Both
 * inflate overloads load R.layout.fragment_add_custom_role4 and call bind. bind looks up the six
 * ids in order and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that came back null.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of fragment_add_custom_role4, the wizard's description step. Every field is final and set once in the constructor.
 */
public final class FragmentAddCustomRole4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView charTagButton;

  @NonNull
  public final EditText descEdit;

  /**
   * Typed as LinearLayout, so the view under input_tip_view must be one, or assigning the generic
   * lookup result throws ClassCastException.
   */
  @NonNull
  public final LinearLayout inputTipView;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView stepTwoView;

  @NonNull
  public final TextView userTagButton;

  private FragmentAddCustomRole4Binding(@NonNull FrameLayout rootView,
      @NonNull TextView charTagButton,
      @NonNull EditText descEdit,
      @NonNull LinearLayout inputTipView,
      @NonNull TextView nextButton,
      @NonNull TextView stepTwoView,
      @NonNull TextView userTagButton) {
    this.rootView = rootView;
    this.charTagButton = charTagButton;
    this.descEdit = descEdit;
    this.inputTipView = inputTipView;
    this.nextButton = nextButton;
    this.stepTwoView = stepTwoView;
    this.userTagButton = userTagButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomRole4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomRole4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_custom_role4, parent, false);
    if (attachToParent) {
      // The root is added after inflating, so bind sees the same tree either way. With
      // attachToParent true, a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomRole4Binding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives the break and reaches
    // getResourceName below.
    int id;
    missingId: {
      id = R.id.char_tag_button;
      TextView charTagButton = ViewBindings.findChildViewById(rootView, id);
      if (charTagButton == null) {
        break missingId;
      }

      id = R.id.desc_edit;
      EditText descEdit = ViewBindings.findChildViewById(rootView, id);
      if (descEdit == null) {
        break missingId;
      }

      id = R.id.input_tip_view;
      LinearLayout inputTipView = ViewBindings.findChildViewById(rootView, id);
      if (inputTipView == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.step_two_view;
      TextView stepTwoView = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoView == null) {
        break missingId;
      }

      id = R.id.user_tag_button;
      TextView userTagButton = ViewBindings.findChildViewById(rootView, id);
      if (userTagButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The FrameLayout cast fails with
      // ClassCastException for any other root type.
      return new FragmentAddCustomRole4Binding((FrameLayout) rootView, charTagButton, descEdit, inputTipView, nextButton, stepTwoView, userTagButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
