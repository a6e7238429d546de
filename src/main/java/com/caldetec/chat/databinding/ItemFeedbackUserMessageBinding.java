package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the root and the views of item_feedback_user_message that the code binds.
 */
public final class ItemFeedbackUserMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView FormsIterateEnumeration;
    @NonNull
    public final ProgressBar GramsTransitFeedback;

    private ItemFeedbackUserMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView FormsIterateEnumeration, @NonNull ProgressBar GramsTransitFeedback) {
        this.rootView = rootView;
        this.FormsIterateEnumeration = FormsIterateEnumeration;
        this.GramsTransitFeedback = GramsTransitFeedback;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackUserMessageBinding inflate(@NonNull LayoutInflater inflater,
                                 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_feedback_user_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackUserMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_content;
            TextView FormsIterateEnumeration = ViewBindings.findChildViewById(rootView, id);
            if (FormsIterateEnumeration == null) {
                break missingId;
            }

            id = R.id.pb_sending;
            ProgressBar GramsTransitFeedback = ViewBindings.findChildViewById(rootView, id);
            if (GramsTransitFeedback == null) {
                break missingId;
            }

            return new ItemFeedbackUserMessageBinding((ConstraintLayout) rootView, FormsIterateEnumeration, GramsTransitFeedback);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
