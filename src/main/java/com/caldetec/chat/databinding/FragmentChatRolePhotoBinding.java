/*
 * Wraps a FrameLayout-rooted layout that holds a Lottie loading animation and a PhotoView. inflate
 * loads R.layout.fragment_chat_role_photo and delegates to bind. bind finds loading_animation
 * first and photo_view second, so if both are missing the exception names loading_animation.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.FrameLayout;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.caldetec.chat.widgets.PhotoView;

import com.mimico.chat.apk.R;

/**
 * Holds the views of fragment_chat_role_photo for ChatRolePhotoFragment: the photo and its loading spinner.
 */
public final class FragmentChatRolePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final PhotoView photoView;

  private FragmentChatRolePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView loadingAnimation,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRolePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRolePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the addView just below adds
    // the root to the parent, which has the same effect as letting the inflater attach it.
    View root = inflater.inflate(R.layout.fragment_chat_role_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static FragmentChatRolePhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Both views were found. The root cast still requires the layout's top element to be a
      // FrameLayout.
      return new FragmentChatRolePhotoBinding((FrameLayout) rootView, loadingAnimation, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
