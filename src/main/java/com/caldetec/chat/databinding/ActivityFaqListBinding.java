/*
 * bind resolves iv_faq_back and then rv_faq under a ConstraintLayout root, and throws naming the
 * first id it cannot find. Both inflate overloads end in that call, so a binding always holds both
 * views.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Binds activity_faq_list: the back button and the FAQ list.
 */
public final class ActivityFaqListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ivFaqBack;

  @NonNull
  public final RecyclerView rvFaq;

  private ActivityFaqListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView ivFaqBack, @NonNull RecyclerView rvFaq) {
    this.rootView = rootView;
    this.ivFaqBack = ivFaqBack;
    this.rvFaq = rvFaq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately so bind always gets the
    // inflated root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_faq_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqListBinding bind(@NonNull View rootView) {
    // id keeps the current lookup's id so the error message can name it.
    int id;
    missingId: {
      id = R.id.iv_faq_back;
      AppCompatTextView ivFaqBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFaqBack == null) {
        break missingId;
      }

      id = R.id.rv_faq;
      RecyclerView rvFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvFaq == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityFaqListBinding((ConstraintLayout) rootView, ivFaqBack, rvFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
