/*
 * Wraps a FrameLayout-rooted purchase popup holding a close image, an image view for the blurred
 * backdrop, a PriceBlurView, yearly, monthly and restore text buttons and a FrameLayout back
 * button. inflate loads R.layout.fragment_popup_purchase and hands the tree to bind. bind looks up
 * seven ids in order and calls the private constructor only when none is null. Several id names
 * are shared with the default purchase binding, but each class searches only the tree it is given
 * and casts to its own field types.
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
import com.caldetec.chat.widgets.PriceBlurView;

import com.mimico.chat.apk.R;

/**
 * Holds the views of the fragment_popup_purchase layout, resolved once by bind.
 */
public final class FragmentPopupPurchaseBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView blurredView;

  /**
   * A PriceBlurView from the app's widgets; this class only stores it and does no blur work
   * itself.
   */
  @NonNull
  public final PriceBlurView priceBg;

  @NonNull
  public final AppCompatTextView buyYearlyButton;

  @NonNull
  public final AppCompatTextView buyMonthlyButton;

  @NonNull
  public final AppCompatTextView restoreButton;

  @NonNull
  public final FrameLayout backButton;

  private FragmentPopupPurchaseBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView blurredView, @NonNull PriceBlurView priceBg, @NonNull AppCompatTextView buyYearlyButton, @NonNull AppCompatTextView buyMonthlyButton, @NonNull AppCompatTextView restoreButton, @NonNull FrameLayout backButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.blurredView = blurredView;
    this.priceBg = priceBg;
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
  public static FragmentPopupPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. Attachment, if asked for, happens through addView, so both
    // paths end in the same bind call.
    View root = inflater.inflate(R.layout.fragment_popup_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here with id left on the failed lookup. The label shares its name
    // with the String declared after the block, which Java allows because labels and variables
    // live in separate namespaces.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.blurred_view;
      AppCompatImageView blurredView = ViewBindings.findChildViewById(rootView, id);
      if (blurredView == null) {
        break missingId;
      }

      id = R.id.price_bg;
      PriceBlurView priceBg = ViewBindings.findChildViewById(rootView, id);
      if (priceBg == null) {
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
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Three AppCompatTextView arguments sit next to
      // each other, so swapping them would compile and bind the wrong buttons.
      return new FragmentPopupPurchaseBinding((FrameLayout) rootView, closeButton, blurredView, priceBg, buyYearlyButton, buyMonthlyButton, restoreButton, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name. For example, it ends in
    // price_bg if that lookup failed after close_button and blurred_view were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
