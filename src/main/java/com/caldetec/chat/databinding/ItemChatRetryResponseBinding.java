/*
 * Gives typed access to the retry row's inner container and its two actions under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind finds cl_retry_response,
 * tv_try_again and tv_edit in that order and throws on the first one absent, naming its id.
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
import com.mimico.chat.apk.R;

/**
 * Binding for R.layout.item_chat_retry_response: The retry row under a reply that failed: try again, or edit the question.
 */
public final class ItemChatRetryResponseBinding implements ViewBinding {

    /**
     * This is the row's root, distinct from clRetryResponse, which is a ConstraintLayout found by
     * id beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRetryResponse;

    @NonNull
    public final TextView tvTryAgain;

    @NonNull
    public final TextView tvEdit;

    /**
     * Private, so every instance has passed bind's three checks.
     */
    private ItemChatRetryResponseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRetryResponse, @NonNull TextView tvTryAgain, @NonNull TextView tvEdit) {
        this.rootView = rootView;
        this.clRetryResponse = clRetryResponse;
        this.tvTryAgain = tvTryAgain;
        this.tvEdit = tvEdit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatRetryResponseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static ItemChatRetryResponseBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the row's root, which bind expects, not
        // the parent.
        View root = inflater.inflate(R.layout.item_chat_retry_response, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatRetryResponseBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so a break leaves it naming the absent view.
        missingId: {
            id = R.id.cl_retry_response;
            ConstraintLayout clRetryResponse = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRetryResponse == null) {
                break missingId;
            }

            id = R.id.tv_try_again;
            TextView tvTryAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTryAgain == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            // Both the root cast and the three lookups must pass; a root of another class throws a
            // ClassCastException here.
            return new ItemChatRetryResponseBinding((ConstraintLayout) rootView, clRetryResponse, tvTryAgain, tvEdit);
        }
        // For example, if cl_retry_response and tv_try_again are found but tv_edit is not, id is
        // R.id.tv_edit and the message gives its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
