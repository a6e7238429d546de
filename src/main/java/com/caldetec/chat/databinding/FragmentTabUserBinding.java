/*
 * Collects eight child views of fragment_tab_user into final fields under a FrameLayout root: the
 * scroll view, the profile area with avatar, nickname and user id, the VIP entry, the settings
 * list and the reset-privacy entry. Inflation always ends in bind. bind checks the ids one after
 * another and throws on the first absent one, so a returned binding holds no null view.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of the fragment_tab_user layout (the "me" tab), resolved once by bind.
 */
public final class FragmentTabUserBinding implements ViewBinding {

  /**
   * The FrameLayout that getRoot returns; a caller that inflated without a parent attaches this
   * view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView nicknameText;

  @NonNull
  public final AppCompatTextView userIdText;

  @NonNull
  public final AppCompatTextView vipEntry;

  @NonNull
  public final RecyclerView settingsList;

  @NonNull
  public final AppCompatTextView resetPrivacyLayout;

  /**
   * Only bind calls this, after each argument was found, so no field is null.
   */
  private FragmentTabUserBinding(@NonNull FrameLayout rootView, @NonNull ScrollView scrollView, @NonNull LinearLayout profileLayout, @NonNull AppCompatImageView avatarImage, @NonNull AppCompatTextView nicknameText, @NonNull AppCompatTextView userIdText, @NonNull AppCompatTextView vipEntry, @NonNull RecyclerView settingsList, @NonNull AppCompatTextView resetPrivacyLayout) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.profileLayout = profileLayout;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.userIdText = userIdText;
    this.vipEntry = vipEntry;
    this.settingsList = settingsList;
    this.resetPrivacyLayout = resetPrivacyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the root has no container layout params until the caller
   * adds it.
   */
  @NonNull
  public static FragmentTabUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns this layout's root rather than parent; attaching is done
    // just below instead.
    View root = inflater.inflate(R.layout.fragment_tab_user, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so the exception names the view that was absent. scroll_view is
    // tested first and reset_privacy_layout last.
    missingId: {
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      // A view with this id of a class other than LinearLayout throws a ClassCastException here,
      // not the missing-view error.
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.user_id_text;
      AppCompatTextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.vip_entry;
      AppCompatTextView vipEntry = ViewBindings.findChildViewById(rootView, id);
      if (vipEntry == null) {
        break missingId;
      }

      id = R.id.settings_list;
      RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.reset_privacy_layout;
      AppCompatTextView resetPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPrivacyLayout == null) {
        break missingId;
      }

      // Also casts the root, so if it is not a FrameLayout, binding fails here even after all
      // eight lookups passed.
      return new FragmentTabUserBinding((FrameLayout) rootView, scrollView, profileLayout, avatarImage, nicknameText, userIdText, vipEntry, settingsList, resetPrivacyLayout);
    }
    // For example, if the first six views are found and settings_list is absent, id is
    // R.id.settings_list and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
