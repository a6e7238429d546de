/*
 * Inflates the dialog_purchase layout and binds its ConstraintLayout root to a YoloTextView retry
 * button, an AppCompatImageView close icon and two AppCompatTextViews for title and description.
 * inflate produces the layout detached, optionally attaches it, then hands it to bind. bind looks
 * up retry, close, title and description in that order. It throws naming the first id it cannot
 * find and otherwise builds the instance.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.YoloTextView;
import com.mimico.chat.apk.R;

/**
 * Holds the views of dialog_purchase under the names PurchaseDialog reads.
 */
public final class DialogPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The retry button. */
  @NonNull
  public final YoloTextView retryButton;

  /** The close button. */
  @NonNull
  public final AppCompatImageView ivClose;

  /** The title. */
  @NonNull
  public final AppCompatTextView tvTitle;

  /** The explanation under the title. */
  @NonNull
  public final AppCompatTextView tvDesc;

  private DialogPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView retryButton, @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the layout root that bind expects, not parent.
    View root = inflater.inflate(R.layout.dialog_purchase, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static DialogPurchaseBinding bind(@NonNull View rootView) {
    // id follows the lookups, so after a break it identifies the first view that was not found.
    int id;
    missingId: {
      id = R.id.retry_button;
      YoloTextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // findChildViewById is generic, so an iv_close view that is not an AppCompatImageView makes
      // this assignment throw ClassCastException.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If tv_title and tv_desc are both absent, the break at tv_title means only tv_title is
      // named.
      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The arguments keep the constructor's order, and the cast requires a ConstraintLayout root.
      return new DialogPurchaseBinding((ConstraintLayout) rootView, retryButton, ivClose, tvTitle, tvDesc);
    }
    // The message carries the full resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
