/*
 * Binds the reward-ad break tip dialog layout to typed fields for its close button, icon, later
 * button, two tip texts and watch-again button. inflate creates the tree from
 * dialog_reward_ad_break_tip and always ends in bind. bind looks up the six children in order and
 * constructs the object only when all are present; otherwise it throws, naming the first absent
 * id.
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

public final class DialogRewardAdBreakTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView laterButton;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTip1;

  @NonNull
  public final YoloTextView watchAgainButton;

  private DialogRewardAdBreakTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView laterButton, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvTip1, @NonNull YoloTextView watchAgainButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ivIcon = ivIcon;
    this.laterButton = laterButton;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.watchAgainButton = watchAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardAdBreakTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload calls this with a null parent and false. That gives a detached root
   * whose layout_* attributes are not applied, because there is no parent to build layout params
   * from.
   */
  @NonNull
  public static DialogRewardAdBreakTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reward_ad_break_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardAdBreakTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still holding the id that failed. For example, if later_button is absent, close_button and
    // iv_icon are found, id becomes R.id.later_button, the null check breaks out, and tv_tip,
    // tv_tip1 and watch_again_button are never searched.
    missingId: {
      id = R.id.close_button;
      // findChildViewById searches rootView's descendants. If the view found under an id is not of
      // the declared type, the assignment fails with ClassCastException rather than yielding null.
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.later_button;
      AppCompatTextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      AppCompatTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.watch_again_button;
      YoloTextView watchAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAgainButton == null) {
        break missingId;
      }

      return new DialogRewardAdBreakTipBinding((ConstraintLayout) rootView, closeButton, ivIcon,
          laterButton, tvTip, tvTip1, watchAgainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
