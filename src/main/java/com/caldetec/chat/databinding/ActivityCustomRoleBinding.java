/*
 * Resolves the seventeen views of activity_custom_role under a FrameLayout root. bind checks each
 * id in alphabetical order of the id names and throws at the first one absent. Only when all
 * seventeen are found does it call the private constructor, so every public field is non-null.
 * inflate only produces the view tree and delegates to bind, which can also wrap a tree inflated
 * elsewhere.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of activity_custom_role, the custom-role form (CustomRoleActivity). Every field is final and set once in the constructor.
 */
public final class ActivityCustomRoleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView charTagButton;

  @NonNull
  public final TextView clearDescriptionView;

  @NonNull
  public final TextView clearGreetingView;

  @NonNull
  public final TextView clearNameView;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final EditText descriptionEdit;

  @NonNull
  public final TextView femaleButton;

  @NonNull
  public final EditText greetingEdit;

  @NonNull
  public final LinearLayout inputTipView;

  @NonNull
  public final TextView maleButton;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView userTagButton;

  /**
   * Parameters follow field order, which here is also bind's alphabetical lookup order. Ten of
   * them are TextView and three are EditText, so two swapped arguments of one type would still
   * compile.
   */
  private ActivityCustomRoleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout avatarLayout,
      @NonNull ImageView avatarView,
      @NonNull TextView backButton,
      @NonNull TextView charTagButton,
      @NonNull TextView clearDescriptionView,
      @NonNull TextView clearGreetingView,
      @NonNull TextView clearNameView,
      @NonNull TextView deleteButton,
      @NonNull EditText descriptionEdit,
      @NonNull TextView femaleButton,
      @NonNull EditText greetingEdit,
      @NonNull LinearLayout inputTipView,
      @NonNull TextView maleButton,
      @NonNull EditText nameEdit,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView saveButton,
      @NonNull TextView userTagButton) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.backButton = backButton;
    this.charTagButton = charTagButton;
    this.clearDescriptionView = clearDescriptionView;
    this.clearGreetingView = clearGreetingView;
    this.clearNameView = clearNameView;
    this.deleteButton = deleteButton;
    this.descriptionEdit = descriptionEdit;
    this.femaleButton = femaleButton;
    this.greetingEdit = greetingEdit;
    this.inputTipView = inputTipView;
    this.maleButton = maleButton;
    this.nameEdit = nameEdit;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.userTagButton = userTagButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind was given, typed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityCustomRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, and the
    // tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens by hand below so that bind always
    // receives the inflated root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_custom_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomRoleBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so when a break leaves the block it names the missing view.
    int id;
    // The labelled block gives all seventeen checks one exit to the throw below; reaching the
    // return means none of them was null.
    missingId: {
      id = R.id.avatar_layout;
      // findChildViewById searches the children of rootView, not rootView itself, so a root
      // carrying one of these ids would not satisfy that lookup.
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.char_tag_button;
      TextView charTagButton = ViewBindings.findChildViewById(rootView, id);
      if (charTagButton == null) {
        break missingId;
      }

      id = R.id.clear_description_view;
      TextView clearDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (clearDescriptionView == null) {
        break missingId;
      }

      id = R.id.clear_greeting_view;
      TextView clearGreetingView = ViewBindings.findChildViewById(rootView, id);
      if (clearGreetingView == null) {
        break missingId;
      }

      id = R.id.clear_name_view;
      TextView clearNameView = ViewBindings.findChildViewById(rootView, id);
      if (clearNameView == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.description_edit;
      // The layout's declared class must match. A view of another class under description_edit
      // fails with a ClassCastException here, not with the missing-view message.
      EditText descriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.female_button;
      TextView femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.greeting_edit;
      EditText greetingEdit = ViewBindings.findChildViewById(rootView, id);
      if (greetingEdit == null) {
        break missingId;
      }

      id = R.id.input_tip_view;
      LinearLayout inputTipView = ViewBindings.findChildViewById(rootView, id);
      if (inputTipView == null) {
        break missingId;
      }

      id = R.id.male_button;
      TextView maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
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

      id = R.id.user_tag_button;
      TextView userTagButton = ViewBindings.findChildViewById(rootView, id);
      if (userTagButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ActivityCustomRoleBinding((FrameLayout) rootView, avatarLayout, avatarView, backButton, charTagButton, clearDescriptionView, clearGreetingView, clearNameView, deleteButton, descriptionEdit, femaleButton, greetingEdit, inputTipView, maleButton, nameEdit, recyclerView, saveButton, userTagButton);
    }
    // For example, if the layout lacks user_tag_button, all sixteen earlier lookups pass and the
    // message ends in id/user_tag_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
