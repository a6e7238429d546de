/*
 * Wraps a FrameLayout-rooted purchase layout. It holds a close image, a LoopVideoView, an avatar
 * image, a VIP badge, a LinearLayout content area, yearly, monthly and restore text buttons, and a
 * FrameLayout used as the back button. inflate loads R.layout.fragment_default_purchase and passes
 * the tree to bind, which finds nine ids in a fixed order and stops at the first one missing.
 * Field order, constructor parameter order and lookup order all agree, so adding a view takes a
 * field, a parameter, an assignment and a lookup step.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.LoopVideoView;

import com.mimico.chat.apk.R;

/**
 * Holds the views of the fragment_default_purchase layout, resolved once by bind.
 */
public final class FragmentDefaultPurchaseBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * A LoopVideoView from the app's widgets. The binding only holds it and never starts or stops
   * playback.
   */
  @NonNull
  public final LoopVideoView videoView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView vipBadge;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final AppCompatTextView buyYearlyButton;

  @NonNull
  public final AppCompatTextView buyMonthlyButton;

  @NonNull
  public final AppCompatTextView restoreButton;

  /**
   * Typed as a FrameLayout rather than a text view, so anything set on it applies to the whole
   * container.
   */
  @NonNull
  public final FrameLayout backButton;

  /**
   * Private, so instances come only from bind, which passes all nine arguments only after checking
   * each one for null.
   */
  private FragmentDefaultPurchaseBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull LoopVideoView videoView, @NonNull AppCompatImageView avatarImage, @NonNull AppCompatTextView vipBadge, @NonNull LinearLayout contentView, @NonNull AppCompatTextView buyYearlyButton, @NonNull AppCompatTextView buyMonthlyButton, @NonNull AppCompatTextView restoreButton, @NonNull FrameLayout backButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.videoView = videoView;
    this.avatarImage = avatarImage;
    this.vipBadge = vipBadge;
    this.contentView = contentView;
    this.buyYearlyButton = buyYearlyButton;
    this.buyMonthlyButton = buyMonthlyButton;
    this.restoreButton = restoreButton;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToParent decides attachment on the next lines.
    View root = inflater.inflate(R.layout.fragment_default_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here close_button must resolve to an AppCompatImageView, while the gallery binding assigns
      // the same id to a TextView. Each binding casts to the type its own layout declares.
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.video_view;
      LoopVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      AppCompatTextView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.buy_yearly_button;
      AppCompatTextView buyYearlyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyYearlyButton == null) {
        break missingId;
      }

      id = R.id.buy_monthly_button;
      AppCompatTextView buyMonthlyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyMonthlyButton == null) {
        break missingId;
      }

      id = R.id.restore_button;
      AppCompatTextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      // Assigned to a FrameLayout. If the layout declares a different type under this id, the
      // assignment throws ClassCastException rather than breaking out.
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new FragmentDefaultPurchaseBinding((FrameLayout) rootView, closeButton, videoView, avatarImage, vipBadge, contentView, buyYearlyButton, buyMonthlyButton, restoreButton, backButton);
    }
    // Example: if buy_yearly_button is missing, five lookups have succeeded, the sixth returned
    // null and id names buy_yearly_button. Monthly, restore and back are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
