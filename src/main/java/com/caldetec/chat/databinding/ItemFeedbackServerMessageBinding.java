/*
 * Holds a ConstraintLayout message row and its single text view tv_content. inflate inflates the
 * layout detached, optionally adds it to the parent, and calls bind, which looks up tv_content and
 * either builds the holder or throws a NullPointerException naming that id.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the root and the views of item_feedback_server_message that the code binds.
 */
public final class ItemFeedbackServerMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Non-null once built, since bind returns no holder without it.
     */
    @NonNull
    public final TextView tvContent;

    private ItemFeedbackServerMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackServerMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Since attachToRoot is false the row itself is returned; attachToParent true requires a
     * non-null parent or addView throws NullPointerException.
     */
    @NonNull
    public static ItemFeedbackServerMessageBinding inflate(@NonNull LayoutInflater inflater,
                                 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_feedback_server_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackServerMessageBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup the break can only come from a missing tv_content, and the root's
        // ConstraintLayout cast happens only after that view is found.
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new ItemFeedbackServerMessageBinding((ConstraintLayout) rootView, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
