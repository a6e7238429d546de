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
    public final AppCompatImageView HomeBundleGranularity;
    @NonNull
    public final LottieAnimationView IdiomIssuingKilocalorie;
    @NonNull
    public final ProgressBar FormsIterateEnumeration;
    @NonNull
    public final TextView TrashConfirmClusters;

    private ItemFeedbackUserPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView HomeBundleGranularity, @NonNull LottieAnimationView IdiomIssuingKilocalorie, @NonNull ProgressBar FormsIterateEnumeration, @NonNull TextView TrashConfirmClusters) {
        this.rootView = rootView;
        this.HomeBundleGranularity = HomeBundleGranularity;
        this.IdiomIssuingKilocalorie = IdiomIssuingKilocalorie;
        this.FormsIterateEnumeration = FormsIterateEnumeration;
        this.TrashConfirmClusters = TrashConfirmClusters;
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
        View root = inflater.inflate(R.layout.item_feedback_user_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackUserPhotoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_photo;
            AppCompatImageView HomeBundleGranularity = ViewBindings.findChildViewById(rootView, id);
            if (HomeBundleGranularity == null) {
                break missingId;
            }

            id = R.id.lav_loading;
            LottieAnimationView IdiomIssuingKilocalorie = ViewBindings.findChildViewById(rootView, id);
            if (IdiomIssuingKilocalorie == null) {
                break missingId;
            }

            id = R.id.pb_sending;
            ProgressBar FormsIterateEnumeration = ViewBindings.findChildViewById(rootView, id);
            if (FormsIterateEnumeration == null) {
                break missingId;
            }

            id = R.id.tv_resend;
            TextView TrashConfirmClusters = ViewBindings.findChildViewById(rootView, id);
            if (TrashConfirmClusters == null) {
                break missingId;
            }

            return new ItemFeedbackUserPhotoBinding((ConstraintLayout) rootView, HomeBundleGranularity, IdiomIssuingKilocalorie, FormsIterateEnumeration, TrashConfirmClusters);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
