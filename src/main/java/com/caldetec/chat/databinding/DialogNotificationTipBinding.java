/*
 * Inflates the dialog_notification_tip layout and holds its ConstraintLayout root with the
 * allowButton and laterButton YoloTextViews. Both inflate overloads finish in bind. bind finds
 * each id below the root and throws for the first one that is missing, so the private constructor
 * only ever receives views that were found.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.YoloTextView;
import com.mimico.chat.apk.R;

/**
 * Holds the views of dialog_notification_tip under the names NotificationTipDialog reads.
 */
public final class DialogNotificationTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The allow button. */
  @NonNull
  public final YoloTextView allowButton;

  /** The later button. */
  @NonNull
  public final YoloTextView laterButton;

  /**
   * This private constructor is reached only from bind, after both lookups succeeded.
   */
  private DialogNotificationTipBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView allowButton, @NonNull YoloTextView laterButton) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.laterButton = laterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationTipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the result unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root, not parent.
    View root = inflater.inflate(R.layout.dialog_notification_tip, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static DialogNotificationTipBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves the id whose view was missing.
    int id;
    missingId: {
      id = R.id.allow_button;
      // If a view with this id is not a YoloTextView, the assignment throws ClassCastException.
      YoloTextView allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.later_button;
      YoloTextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new DialogNotificationTipBinding((ConstraintLayout) rootView, allowButton, laterButton);
    }
    // This line is reached only through a break, and the failing id is turned into its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
