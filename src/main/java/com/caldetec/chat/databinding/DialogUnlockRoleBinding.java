/*
 * Binds the dialog_unlock_role layout to typed fields. The inflate overloads inflate the layout
 * and pass the root to bind. bind looks up nine child views by id: the ad loading bar, ad logo,
 * close button, icon, three tip texts, and the unlock and vip buttons. It builds a binding only if
 * every one exists, and otherwise throws an exception naming the first missing id. Callers use the
 * public fields for the views and getRoot for the ConstraintLayout root.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.YoloTextView;
import com.mimico.chat.apk.R;

public final class DialogUnlockRoleBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot. The nine public fields below are final
   * and set once by the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar adLoadingBar;

  @NonNull
  public final AppCompatImageView adLogo;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final YoloTextView tvAdTip;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final YoloTextView tvVipTip;

  @NonNull
  public final LinearLayout unlockButton;

  @NonNull
  public final LinearLayout vipButton;

  /**
   * The constructor is private, so bind is the only source of instances, and it passes only views
   * it has checked for null.
   */
  private DialogUnlockRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar adLoadingBar, @NonNull AppCompatImageView adLogo,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView ivIcon,
      @NonNull YoloTextView tvAdTip, @NonNull AppCompatTextView tvTip,
      @NonNull YoloTextView tvVipTip, @NonNull LinearLayout unlockButton,
      @NonNull LinearLayout vipButton) {
    this.rootView = rootView;
    this.adLoadingBar = adLoadingBar;
    this.adLogo = adLogo;
    this.closeButton = closeButton;
    this.ivIcon = ivIcon;
    this.tvAdTip = tvAdTip;
    this.tvTip = tvTip;
    this.tvVipTip = tvVipTip;
    this.unlockButton = unlockButton;
    this.vipButton = vipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attach gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; the inflater never attaches the view. When
    // attachToParent is true, the view is added below through addView.
    View root = inflater.inflate(R.layout.dialog_unlock_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockRoleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Nine lookups run in this order, and each sets id first, so the first null leaves id on the
    // missing view. For example, if the first five are found but tv_tip is not, the exception
    // names tv_tip, and tv_vip_tip, unlock_button and vip_button are never searched.
    missingId: {
      id = R.id.ad_loading_bar;
      // The cast expects a ContentLoadingProgressBar at this id; a view of another class throws
      // ClassCastException instead of the missing-view error.
      ContentLoadingProgressBar adLoadingBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (adLoadingBar == null) {
        break missingId;
      }

      id = R.id.ad_logo;
      AppCompatImageView adLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_ad_tip;
      // Two of the tip fields use the YoloTextView type, so the layout must declare that class at
      // these ids or the cast fails.
      YoloTextView tvAdTip = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      YoloTextView tvVipTip = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      LinearLayout unlockButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.vip_button;
      LinearLayout vipButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      // This line is reached only when all nine views were found. The root itself must be a
      // ConstraintLayout for this cast to succeed.
      return new DialogUnlockRoleBinding((ConstraintLayout) rootView, adLoadingBar, adLogo,
          closeButton, ivIcon, tvAdTip, tvTip, tvVipTip, unlockButton, vipButton);
    }
    // Only the first missing id is reported, in its full resource-name form, even if later views
    // are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
