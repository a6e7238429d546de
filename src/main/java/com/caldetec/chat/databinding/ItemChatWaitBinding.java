/*
 * Wraps a wait row that has no child views to bind, so the binding holds only its root; inflate
 * inflates detached, optionally attaches to the parent, and passes the root to bind.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mimico.chat.apk.R;

/**
 * Binding for R.layout.item_chat_wait: The row shown while the role is typing.
 */
public final class ItemChatWaitBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private ItemChatWaitBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatWaitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the row itself is returned; with attachToParent true the parent must be
     * non-null or addView throws NullPointerException.
     */
    @NonNull
    public static ItemChatWaitBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_wait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatWaitBinding bind(@NonNull View rootView) {
        // An explicit guard, since there are no child lookups to fail first; a
        // non-ConstraintLayout root then fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemChatWaitBinding((ConstraintLayout) rootView);
    }
}
