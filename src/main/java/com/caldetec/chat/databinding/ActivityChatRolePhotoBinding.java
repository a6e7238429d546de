/*
 * Binds the role-photo screen's layout, resolving its five child views in bind and keeping them as
 * final fields. inflate builds the view tree and optionally adds it to a parent before calling
 * bind, so both paths check the same ids in the same order. If one is absent, no binding is made
 * and bind throws, naming it.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.caldetec.chat.widgets.PhotoView;

import com.mimico.chat.apk.R;

/**
 * Holds the views of activity_chat_role_photo for ChatRolePhotoActivity: the photo, its loading spinner, close, download and set-as-background buttons.
 */
public final class ActivityChatRolePhotoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a FrameLayout; bind's cast therefore
   * requires the layout's root element to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView ivDownload;

  @NonNull
  public final TextView ivSetBackground;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final PhotoView photoView;

  /**
   * Private and called only from bind once all five views are found, so none of the final fields
   * can be null.
   */
  private ActivityChatRolePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ivClose,
      @NonNull TextView ivDownload,
      @NonNull TextView ivSetBackground,
      @NonNull LottieAnimationView loadingView,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDownload = ivDownload;
    this.ivSetBackground = ivSetBackground;
    this.loadingView = loadingView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRolePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRolePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the inflated root rather than the parent;
    // when attachToParent is true the root is then added to the parent by hand.
    View root = inflater.inflate(R.layout.activity_chat_role_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static ActivityChatRolePhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so a break from this labelled block leaves it holding the
    // id that was not found, checked in the order iv_close, iv_download, iv_set_background,
    // loading_view, photo_view.
    missingId: {
      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_download;
      TextView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_set_background;
      TextView ivSetBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivSetBackground == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, not with the
      // missing-view message.
      return new ActivityChatRolePhotoBinding((FrameLayout) rootView, ivClose, ivDownload, ivSetBackground, loadingView, photoView);
    }
    // getResourceName turns the integer id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
