/*
 * Inflates the fragment_add_custom_role2 layout and binds its LinearLayout root to the
 * greetingEdit EditText and the saveButton TextView. inflate inflates detached and optionally
 * attaches the view, then calls bind. bind checks greeting_edit and then save_button and throws
 * naming the first missing id, so instances exist only with both views bound.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of fragment_add_custom_role2, the wizard's greeting step. Every field is final and set once in the constructor.
 */
public final class FragmentAddCustomRole2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText greetingEdit;

  @NonNull
  public final TextView saveButton;

  private FragmentAddCustomRole2Binding(@NonNull LinearLayout rootView,
      @NonNull EditText greetingEdit,
      @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.greetingEdit = greetingEdit;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomRole2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomRole2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_add_custom_role2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomRole2Binding bind(@NonNull View rootView) {
    // id holds the current lookup, so a break leaves the id of the view not found.
    int id;
    missingId: {
      id = R.id.greeting_edit;
      // A greeting_edit view that is not an EditText makes this assignment throw
      // ClassCastException.
      EditText greetingEdit = ViewBindings.findChildViewById(rootView, id);
      if (greetingEdit == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentAddCustomRole2Binding((LinearLayout) rootView, greetingEdit, saveButton);
    }
    // This line is reached only by a break. The full resource name of the failing id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
