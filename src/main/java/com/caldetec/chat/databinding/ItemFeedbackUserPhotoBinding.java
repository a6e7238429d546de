/*
 * Binds the item_feedback_user_photo layout. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up the photo, the Lottie view, the progress bar and the resend text
 * by id, and keeps them beside the ConstraintLayout root. bind also works on a tree inflated
 * elsewhere, and either way a layout missing any of the four ids throws.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import com.mimico.chat.apk.R;

/**
 * Holds the root and the views of item_feedback_user_photo that the code binds.
 */
public final class ItemFeedbackUserPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivPhoto;
    @NonNull
    public final LottieAnimationView lavLoading;
    @NonNull
    public final ProgressBar pbSending;
    @NonNull
    public final TextView tvResend;

    /**
     * Private, so bind is the only way in: every field is set once, from a lookup that found all
     * four views.
     */
    private ItemFeedbackUserPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivPhoto, @NonNull LottieAnimationView lavLoading, @NonNull ProgressBar pbSending, @NonNull TextView tvResend) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.lavLoading = lavLoading;
        this.pbSending = pbSending;
        this.tvResend = tvResend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackUserPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackUserPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                 ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // without adding it; the lines below do the adding. When attachToParent is true, parent
        // must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.item_feedback_user_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackUserPhotoBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block keeps id set to the lookup in progress, so a break leaves it at the
        // first id not found, and the message below names that view.
        missingId: {
            id = R.id.iv_photo;
            AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.lav_loading;
            LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            id = R.id.pb_sending;
            ProgressBar pbSending = ViewBindings.findChildViewById(rootView, id);
            if (pbSending == null) {
                break missingId;
            }

            id = R.id.tv_resend;
            TextView tvResend = ViewBindings.findChildViewById(rootView, id);
            if (tvResend == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose top element is not a
            // ConstraintLayout throws ClassCastException here instead of the missing-view error.
            return new ItemFeedbackUserPhotoBinding((ConstraintLayout) rootView, ivPhoto, lavLoading, pbSending, tvResend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
