/*
 * Holds a ConstraintLayout row with a text view tv_content and a ProgressBar pb_sending. inflate
 * inflates the layout detached, optionally adds it to the parent, and calls bind. bind finds the
 * two children in that order and returns a holder with final, non-null fields, or throws a
 * NullPointerException naming the first missing id.
 */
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
    public final TextView tvContent;
    /**
     * Only exposed here; nothing in this class shows, hides or updates it.
     */
    @NonNull
    public final ProgressBar pbSending;

    private ItemFeedbackUserMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent, @NonNull ProgressBar pbSending) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.pbSending = pbSending;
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

    /**
     * The inflater never attaches because attachToRoot is false; with attachToParent true a null
     * parent makes addView throw NullPointerException.
     */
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
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.pb_sending;
            ProgressBar pbSending = ViewBindings.findChildViewById(rootView, id);
            if (pbSending == null) {
                break missingId;
            }

            return new ItemFeedbackUserMessageBinding((ConstraintLayout) rootView, tvContent, pbSending);
        }
        // E.g. with tv_content found but pb_sending missing, id holds pb_sending's id, and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
