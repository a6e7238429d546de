/*
 * Binds item_recommend_message: inflate creates the tree, and bind pulls the blur view and the
 * message text out of it by id, keeping them with the ConstraintLayout root. Both inflate
 * overloads end in bind, so a tree missing either id is rejected the same way whichever entry is
 * used.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.github.mmin18.widget.RealtimeBlurView;

import com.mimico.chat.apk.R;

/**
 * Binding for R.layout.item_recommend_message: A suggested message chip.
 */
public final class ItemRecommendMessageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RealtimeBlurView blurView;

    @NonNull
    public final TextView messageText;

    private ItemRecommendMessageBinding(@NonNull ConstraintLayout rootView, @NonNull RealtimeBlurView blurView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendMessageBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added by hand when attachToParent is set; parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_recommend_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendMessageBinding bind(@NonNull View rootView) {
        int id;
        // The blur view is sought first, then the text. The exception names whichever is missing
        // first, since id is left at the failed lookup.
        missingId: {
            id = R.id.blur_view;
            RealtimeBlurView blurView = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root cast is unchecked: a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-view error.
            return new ItemRecommendMessageBinding((ConstraintLayout) rootView, blurView, messageText);
        }
        // getResourceName gives the qualified package:id/name form, so the message names the exact
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
