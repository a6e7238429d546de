/*
 * Binds the dialog_clear_cache layout: a LinearLayout root, the close and clear TextViews, the
 * options LinearLayout and three FrameLayout option buttons. inflate inflates the layout detached,
 * optionally adds it to a parent, then hands it to bind. bind resolves the six ids in a fixed
 * order and throws on the first one it cannot find, so the constructor only receives views that
 * were found.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of dialog_clear_cache for ClearCacheDialog: close, the three cache options (each a label and a selectable mark) in their container, and clear.
 */
public final class DialogClearCacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatHistoryButton;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final FrameLayout imageCacheButton;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final FrameLayout videoCacheButton;

  private DialogClearCacheBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatHistoryButton,
      @NonNull TextView clearButton,
      @NonNull TextView closeButton,
      @NonNull FrameLayout imageCacheButton,
      @NonNull LinearLayout optionsContainer,
      @NonNull FrameLayout videoCacheButton) {
    this.rootView = rootView;
    this.chatHistoryButton = chatHistoryButton;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.imageCacheButton = imageCacheButton;
    this.optionsContainer = optionsContainer;
    this.videoCacheButton = videoCacheButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root rather than parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_clear_cache, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static DialogClearCacheBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, and after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run chat history, clear, close, image cache, options container, video cache. If
      // close_button and video_cache_button are both absent, the break happens at close_button, so
      // the message names close_button only.
      id = R.id.chat_history_button;
      // findChildViewById returns a generic type, so a view with this id but a different class
      // fails with ClassCastException at this assignment.
      FrameLayout chatHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_cache_button;
      FrameLayout imageCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (imageCacheButton == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.video_cache_button;
      FrameLayout videoCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCacheButton == null) {
        break missingId;
      }

      // The arguments follow the same order as the lookups and the constructor parameters. The
      // cast requires a LinearLayout root.
      return new DialogClearCacheBinding((LinearLayout) rootView, chatHistoryButton, clearButton, closeButton, imageCacheButton, optionsContainer, videoCacheButton);
    }
    // This line is reached only by a break. getResourceName supplies the full name of the failing
    // id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
