/*
 * Binds the role filter dialog layout, exposing ConstraintLayouts named both, boy and girl, a
 * close button, a loading bar, a pronoun LinearLayout, a RecyclerView, a save button and an
 * interest count text. inflate creates the tree from dialog_role_filter and always finishes in
 * bind. bind fetches the nine children one by one and either builds the binding with all of them
 * or throws an exception naming the first child it could not find.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.YoloTextView;
import com.mimico.chat.apk.R;

public final class DialogRoleFilterBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot. Because bind casts before construction, a root that
   * is not a ConstraintLayout fails there with ClassCastException and never reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bothLayout;

  @NonNull
  public final ConstraintLayout boyLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout girlLayout;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final LinearLayout pronounLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView saveButton;

  @NonNull
  public final YoloTextView tvInterestCount;

  private DialogRoleFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bothLayout, @NonNull ConstraintLayout boyLayout,
      @NonNull AppCompatImageView closeButton, @NonNull ConstraintLayout girlLayout,
      @NonNull ContentLoadingProgressBar loadingBar, @NonNull LinearLayout pronounLayout,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView saveButton,
      @NonNull YoloTextView tvInterestCount) {
    this.rootView = rootView;
    this.bothLayout = bothLayout;
    this.boyLayout = boyLayout;
    this.closeButton = closeButton;
    this.girlLayout = girlLayout;
    this.loadingBar = loadingBar;
    this.pronounLayout = pronounLayout;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.tvInterestCount = tvInterestCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment; the returned root is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches and a non-null parent only
    // supplies layout params. Attachment happens next and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_role_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoleFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Worked case: if the first eight lookups succeed and tv_interest_count is absent, id ends as
    // R.id.tv_interest_count, the break skips the constructor, and the exception message ends in
    // id/tv_interest_count. If both_layout were absent, it would be the one reported, since
    // lookups stop at the first failure.
    missingId: {
      id = R.id.both_layout;
      ConstraintLayout bothLayout = ViewBindings.findChildViewById(rootView, id);
      if (bothLayout == null) {
        break missingId;
      }

      id = R.id.boy_layout;
      ConstraintLayout boyLayout = ViewBindings.findChildViewById(rootView, id);
      if (boyLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.girl_layout;
      ConstraintLayout girlLayout = ViewBindings.findChildViewById(rootView, id);
      if (girlLayout == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ContentLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.pronoun_layout;
      LinearLayout pronounLayout = ViewBindings.findChildViewById(rootView, id);
      if (pronounLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is passed on exactly as found; bind sets no adapter or layout manager on
      // it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tv_interest_count;
      YoloTextView tvInterestCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestCount == null) {
        break missingId;
      }

      return new DialogRoleFilterBinding((ConstraintLayout) rootView, bothLayout, boyLayout,
          closeButton, girlLayout, loadingBar, pronounLayout, recyclerView, saveButton,
          tvInterestCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown whichever lookup failed, so missing views can be told apart
    // only by the message, not by the exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
