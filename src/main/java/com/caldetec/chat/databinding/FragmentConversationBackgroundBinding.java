/*
 * Wraps a LinearLayout-rooted layout for picking a conversation background. It holds a Banner
 * typed to RoleBannerItem data and RoleBackgroundBannerAdapter, a LinearLayout for indicators, a
 * SwitchButton, and close, gallery, save and badge text views. inflate loads
 * R.layout.fragment_conversation_background and calls bind, which resolves seven ids in a fixed
 * order and builds the binding only once all are found. A missing view stops the lookups at that
 * id, and the exception names it through the view's resources.
 */
package com.caldetec.chat.databinding;

import BasalSuffixGrandson.RoleBannerItem;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.SwitchButton;
import com.youth.banner.Banner;

import com.mimico.chat.apk.R;

/**
 * Holds the views of fragment_conversation_background for ConversationBackgroundFragment: the background cards, their indicators, the animation switch, close, photos and save buttons, and the badge hidden for custom roles.
 */
public final class FragmentConversationBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the raw Banner class is checked when the lookup result is assigned. The type arguments
   * are erased, so keeping the data and adapter types consistent is up to the code that fills it.
   */
  @NonNull
  public final Banner<RoleBannerItem, com.caldetec.chat.ui.adapter.RoleBackgroundBannerAdapter> banner;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView customRoleBadge;

  @NonNull
  public final TextView galleryButton;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final SwitchButton switchButton;

  private FragmentConversationBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull Banner<RoleBannerItem, com.caldetec.chat.ui.adapter.RoleBackgroundBannerAdapter> banner,
      @NonNull TextView closeButton,
      @NonNull TextView customRoleBadge,
      @NonNull TextView galleryButton,
      @NonNull LinearLayout indicatorLayout,
      @NonNull TextView saveButton,
      @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.banner = banner;
    this.closeButton = closeButton;
    this.customRoleBadge = customRoleBadge;
    this.galleryButton = galleryButton;
    this.indicatorLayout = indicatorLayout;
    this.saveButton = saveButton;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_conversation_background, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws before any view is
    // bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static FragmentConversationBackgroundBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it names the view whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.banner;
      // A view under this id that is not a Banner throws ClassCastException on this assignment
      // rather than reaching the null check.
      Banner<RoleBannerItem, com.caldetec.chat.ui.adapter.RoleBackgroundBannerAdapter> banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.custom_role_badge;
      TextView customRoleBadge = ViewBindings.findChildViewById(rootView, id);
      if (customRoleBadge == null) {
        break missingId;
      }

      id = R.id.gallery_button;
      TextView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share the TextView type,
      // so swapping two would still compile and bind the wrong views.
      return new FragmentConversationBackgroundBinding((LinearLayout) rootView, banner, closeButton, customRoleBadge, galleryButton, indicatorLayout, saveButton, switchButton);
    }
    // For example, if custom_role_badge is absent after banner and close_button were found, id is
    // R.id.custom_role_badge and the message reports that name. The four later ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
