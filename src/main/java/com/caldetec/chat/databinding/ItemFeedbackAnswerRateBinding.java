package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the root and the views of item_feedback_answer_rate that the code binds.
 */
public final class ItemFeedbackAnswerRateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout HomeBundleGranularity;
    @NonNull
    public final ImageView FormsIterateEnumeration;
    @NonNull
    public final LinearLayout GramsTransitFeedback;
    @NonNull
    public final ImageView IdiomIssuingKilocalorie;

    private ItemFeedbackAnswerRateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout HomeBundleGranularity, @NonNull ImageView FormsIterateEnumeration, @NonNull LinearLayout GramsTransitFeedback, @NonNull ImageView IdiomIssuingKilocalorie) {
        this.rootView = rootView;
        this.HomeBundleGranularity = HomeBundleGranularity;
        this.FormsIterateEnumeration = FormsIterateEnumeration;
        this.GramsTransitFeedback = GramsTransitFeedback;
        this.IdiomIssuingKilocalorie = IdiomIssuingKilocalorie;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackAnswerRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackAnswerRateBinding inflate(@NonNull LayoutInflater inflater,
                                 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_feedback_answer_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackAnswerRateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_good;
            LinearLayout HomeBundleGranularity = ViewBindings.findChildViewById(rootView, id);
            if (HomeBundleGranularity == null) {
                break missingId;
            }

            id = R.id.iv_good;
            ImageView FormsIterateEnumeration = ViewBindings.findChildViewById(rootView, id);
            if (FormsIterateEnumeration == null) {
                break missingId;
            }

            id = R.id.ll_bad;
            LinearLayout GramsTransitFeedback = ViewBindings.findChildViewById(rootView, id);
            if (GramsTransitFeedback == null) {
                break missingId;
            }

            id = R.id.iv_bad;
            ImageView IdiomIssuingKilocalorie = ViewBindings.findChildViewById(rootView, id);
            if (IdiomIssuingKilocalorie == null) {
                break missingId;
            }

            return new ItemFeedbackAnswerRateBinding((LinearLayout) rootView, HomeBundleGranularity, FormsIterateEnumeration, GramsTransitFeedback, IdiomIssuingKilocalorie);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
