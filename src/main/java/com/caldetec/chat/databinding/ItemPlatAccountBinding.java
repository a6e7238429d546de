/*
 * Wraps one item_plat_account row: inflate builds the LinearLayout tree, and bind collects its
 * three text views by id into public final fields. Both inflate variants end in bind. bind also
 * works on a tree that is already inflated, and throws NullPointerException when a text view is
 * absent.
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

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of the item_plat_account layout (one linked sign-in platform), resolved once by bind.
 */
public final class ItemPlatAccountBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView typeText;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final AppCompatTextView stateText;

  private ItemPlatAccountBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView typeText, @NonNull AppCompatTextView emailText, @NonNull AppCompatTextView stateText) {
    this.rootView = rootView;
    this.typeText = typeText;
    this.emailText = emailText;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlatAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlatAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. attachToParent is carried out by the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plat_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlatAccountBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being sought, so after a break it holds the first missing one. For
    // example, it holds state_text when the other two exist.
    missingId: {
      id = R.id.type_text;
      AppCompatTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.email_text;
      AppCompatTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.state_text;
      AppCompatTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      return new ItemPlatAccountBinding((LinearLayout) rootView, typeText, emailText, stateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
