/*
 * Wraps a LinearLayout-rooted gallery layout holding close and more text views, an empty-state
 * text view and a RecyclerView. inflate loads R.layout.fragment_conversation_gallery and hands the
 * tree to bind. bind checks close_button, empty_view, more_button and recycler_view in order and
 * only then calls the private constructor, so a returned binding never has a null field.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of fragment_conversation_gallery for ConversationGalleryFragment: close and backgrounds buttons, the photo grid and its empty text.
 */
public final class FragmentConversationGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  /**
   * Bound like every other view. This class never changes its visibility against the list
   * contents.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentConversationGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeButton,
      @NonNull TextView emptyView,
      @NonNull TextView moreButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.emptyView = emptyView;
    this.moreButton = moreButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_conversation_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static FragmentConversationGalleryBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either through break on a null lookup or through the return, so the code
    // after it runs only for a missing view.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The RecyclerView is passed on as found; no adapter or layout manager is attached here.
      return new FragmentConversationGalleryBinding((LinearLayout) rootView, closeButton, emptyView, moreButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
