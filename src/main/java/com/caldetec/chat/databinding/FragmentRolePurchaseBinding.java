/*
 * Resolves the child views of the fragment_role_purchase layout into typed fields: the close,
 * unlock, subscribe, restore and terms controls, plus the video, avatar, title and subtitle views.
 * Control runs from either inflate overload into bind. bind checks the nine ids in a fixed order
 * and calls the private constructor only when all nine are found. Otherwise it throws, naming the
 * first id that is absent.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.LoopVideoView;

import com.mimico.chat.apk.R;

/**
 * Holds the views of the fragment_role_purchase layout, resolved once by bind. The fields carry the names the role paywall reads them by.
 */
public final class FragmentRolePurchaseBinding implements ViewBinding {

  /**
   * getRoot returns this view. bind casts its argument to FrameLayout, so a layout with a root of
   * another class fails with a ClassCastException after every child has been found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LoopVideoView videoView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView unlockButton;

  @NonNull
  public final AppCompatTextView subscribeButton;

  @NonNull
  public final AppCompatTextView restoreButton;

  @NonNull
  public final AppCompatTextView termsButton;

  /**
   * Private, so every instance comes from bind, which has already checked each view argument for
   * null.
   */
  private FragmentRolePurchaseBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull LoopVideoView videoView, @NonNull AppCompatImageView avatarImage, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView unlockButton, @NonNull AppCompatTextView subscribeButton, @NonNull AppCompatTextView restoreButton, @NonNull AppCompatTextView termsButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.videoView = videoView;
    this.avatarImage = avatarImage;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.unlockButton = unlockButton;
    this.subscribeButton = subscribeButton;
    this.restoreButton = restoreButton;
    this.termsButton = termsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params until the caller adds
   * getRoot() somewhere.
   */
  @NonNull
  public static FragmentRolePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRolePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns this layout's own root
    // rather than the parent. The parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_role_purchase, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view surfaces as a NullPointerException carrying the id's name, so the caller never
   * gets a binding with a null field.
   */
  @NonNull
  public static FragmentRolePurchaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found. The
    // order below decides which id is reported when several are absent.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The result is assigned as LoopVideoView, so a view with this id of another class fails
      // with a ClassCastException instead of the missing-view error.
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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      AppCompatTextView unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      AppCompatTextView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.restore_button;
      AppCompatTextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.terms_button;
      AppCompatTextView termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The views are passed in field order.
      return new FragmentRolePurchaseBinding((FrameLayout) rootView, closeButton, videoView, avatarImage, tvTitle, tvSubTitle, unlockButton, subscribeButton, restoreButton, termsButton);
    }
    // For example, if close_button, video_view and avatar_image are found but tv_title is not, id
    // still holds R.id.tv_title here. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
