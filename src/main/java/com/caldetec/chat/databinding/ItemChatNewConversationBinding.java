/*
 * Wraps the item_chat_new_conversation row so a caller reaches llCommon, llMatch and the
 * context-cleaned text through fields instead of repeated lookups. Inflation hands the root to
 * bind. bind checks ll_common, tv_context_cleaned and ll_match in that order and throws on the
 * first one that is absent.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Binding for R.layout.item_chat_new_conversation: The separator between two conversations.
 */
public final class ItemChatNewConversationBinding implements ViewBinding {

    /**
     * bind casts the row's root to ConstraintLayout, so the layout's root must be of that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llCommon;

    @NonNull
    public final TextView tvContextCleaned;

    @NonNull
    public final LinearLayout llMatch;

    /**
     * Private: each instance comes from bind, which has checked all three views.
     */
    private ItemChatNewConversationBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llCommon, @NonNull TextView tvContextCleaned, @NonNull LinearLayout llMatch) {
        this.rootView = rootView;
        this.llCommon = llCommon;
        this.tvContextCleaned = tvContextCleaned;
        this.llMatch = llMatch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatNewConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static ItemChatNewConversationBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the row's own root; a parent passed with false
        // still gives the row that parent's layout params.
        View root = inflater.inflate(R.layout.item_chat_new_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatNewConversationBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so after a break it names the view that was not found.
        missingId: {
            id = R.id.ll_common;
            // A view with this id of a class other than LinearLayout throws a ClassCastException
            // here rather than reaching the missing-view message.
            LinearLayout llCommon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCommon == null) {
                break missingId;
            }

            id = R.id.tv_context_cleaned;
            TextView tvContextCleaned = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContextCleaned == null) {
                break missingId;
            }

            id = R.id.ll_match;
            LinearLayout llMatch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMatch == null) {
                break missingId;
            }

            // Reached only when all three lookups returned a view.
            return new ItemChatNewConversationBinding((ConstraintLayout) rootView, llCommon, tvContextCleaned, llMatch);
        }
        // For example, if ll_common is present and tv_context_cleaned is not, id is
        // R.id.tv_context_cleaned and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
