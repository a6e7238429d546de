/*
 * Resolves the ten named views of activity_conversation_chat_setting under a ConstraintLayout
 * root. bind looks them up in alphabetical order of the id names and throws on the first missing
 * one. Otherwise it passes them to the private constructor, so a binding never holds a null view.
 * Both inflate overloads end in bind, and because the fields are final, the views a binding
 * exposes stay fixed for its life.
 */
package com.caldetec.chat.databinding;

import BasalSuffixGrandson.RoleBannerItem;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.SwitchButton;
import com.youth.banner.Banner;

import com.mimico.chat.apk.R;

/**
 * Holds the views of activity_conversation_chat_setting for ConversationChatSettingActivity: back, the role tag, the background cards in their sized container, the VIP hook (background, icon, text), the video switch and save.
 */
public final class ActivityConversationChatSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backButton;

  /**
   * The type arguments are not checked at runtime: bind can only verify that the view is a Banner.
   * The item type RoleBannerItem and the adapter type are therefore kept only by the code that
   * later sets the adapter.
   */
  @NonNull
  public final Banner<RoleBannerItem, com.caldetec.chat.ui.adapter.LoopRoleBannerAdapter> banner;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayout hookBackground;

  @NonNull
  public final FrameLayout hookContainer;

  @NonNull
  public final ImageView hookIcon;

  @NonNull
  public final TextView hookText;

  @NonNull
  public final TextView roleTag;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final SwitchButton videoSwitch;

  private ActivityConversationChatSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backButton,
      @NonNull Banner<RoleBannerItem, com.caldetec.chat.ui.adapter.LoopRoleBannerAdapter> banner,
      @NonNull FrameLayout bannerContainer,
      @NonNull LinearLayout hookBackground,
      @NonNull FrameLayout hookContainer,
      @NonNull ImageView hookIcon,
      @NonNull TextView hookText,
      @NonNull TextView roleTag,
      @NonNull TextView saveButton,
      @NonNull SwitchButton videoSwitch) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.hookBackground = hookBackground;
    this.hookContainer = hookContainer;
    this.hookIcon = hookIcon;
    this.hookText = hookText;
    this.roleTag = roleTag;
    this.saveButton = saveButton;
    this.videoSwitch = videoSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done by hand so that bind always
    // receives the inflated root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_conversation_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static ActivityConversationChatSettingBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the throw below can name the view that was absent.
    int id;
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.banner;
      // Because of generic erasure this is an unchecked assignment: any Banner under this id
      // passes, whatever adapter it uses.
      Banner<RoleBannerItem, com.caldetec.chat.ui.adapter.LoopRoleBannerAdapter> banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.hook_background;
      LinearLayout hookBackground = ViewBindings.findChildViewById(rootView, id);
      if (hookBackground == null) {
        break missingId;
      }

      id = R.id.hook_container;
      FrameLayout hookContainer = ViewBindings.findChildViewById(rootView, id);
      if (hookContainer == null) {
        break missingId;
      }

      id = R.id.hook_icon;
      ImageView hookIcon = ViewBindings.findChildViewById(rootView, id);
      if (hookIcon == null) {
        break missingId;
      }

      id = R.id.hook_text;
      TextView hookText = ViewBindings.findChildViewById(rootView, id);
      if (hookText == null) {
        break missingId;
      }

      id = R.id.role_tag;
      TextView roleTag = ViewBindings.findChildViewById(rootView, id);
      if (roleTag == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.video_switch;
      // SwitchButton is a project widget. A view of another class under video_switch fails with a
      // ClassCastException at this assignment, not with the missing-view error.
      SwitchButton videoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (videoSwitch == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout. The arguments follow field order, which
      // here matches the lookup order.
      return new ActivityConversationChatSettingBinding((ConstraintLayout) rootView, backButton, banner, bannerContainer, hookBackground, hookContainer, hookIcon, hookText, roleTag, saveButton, videoSwitch);
    }
    // For example, with hook_icon missing, the message ends in id/hook_icon and the lookups after
    // it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
