/*
 * Binds the dialog_version_update_tip layout to typed fields. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the confirm button, banner image, subtitle and
 * title by id, and returns a binding holding all four, or throws an exception naming the first id
 * not found. getRoot returns the top-level ConstraintLayout.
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

public final class DialogVersionUpdateTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final YoloTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, once all four views are known to
   * be non-null.
   */
  private DialogVersionUpdateTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmButton, @NonNull AppCompatImageView ivBanner,
      @NonNull YoloTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.ivBanner = ivBanner;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true, the view is added here
    // with addView before bind runs.
    View root = inflater.inflate(R.layout.dialog_version_update_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateTipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and each sets id first. For example, if confirm_button and
    // iv_banner are found but tv_sub_title is not, the exception names tv_sub_title and tv_title
    // is never searched.
    missingId: {
      id = R.id.confirm_button;
      AppCompatTextView confirmButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      AppCompatImageView ivBanner = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      // The subtitle must be a YoloTextView in the layout; a view of another class at this id
      // throws ClassCastException.
      YoloTextView tvSubTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogVersionUpdateTipBinding((ConstraintLayout) rootView, confirmButton, ivBanner,
          tvSubTitle, tvTitle);
    }
    // The int id is turned into its package:id/name form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
