/*
 * Binds the user-message row: inflate inflates the layout without attaching, optionally adds it to
 * the parent, and passes the root to bind, which looks up three children and returns an immutable
 * holder or throws a NullPointerException naming the first missing id.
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
 * Binding for R.layout.item_conversation_user_message: The user's own message, with its resend (when sending failed) and edit controls.
 */
public final class ItemConversationUserMessageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from tv_server_message; bind casts the found view to TextView, so the layout must hold
     * a TextView or a subclass under that id.
     */
    @NonNull
    public final TextView tvServerMessage;

    @NonNull
    public final LinearLayout llFail;

    @NonNull
    public final LinearLayout llEdit;

    private ItemConversationUserMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvServerMessage, @NonNull LinearLayout llFail, @NonNull LinearLayout llEdit) {
        this.rootView = rootView;
        this.tvServerMessage = tvServerMessage;
        this.llFail = llFail;
        this.llEdit = llEdit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConversationUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is then called on it; the
     * inflater never attaches on its own because attachToRoot is fixed to false.
     */
    @NonNull
    public static ItemConversationUserMessageBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_conversation_user_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConversationUserMessageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order tv_server_message, ll_fail, ll_edit, each setting id first, so
        // if ll_fail is absent the thrown message names ll_fail and ll_edit is never searched.
        missingId: {
            id = R.id.tv_server_message;
            TextView tvServerMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvServerMessage == null) {
                break missingId;
            }

            id = R.id.ll_fail;
            LinearLayout llFail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFail == null) {
                break missingId;
            }

            id = R.id.ll_edit;
            LinearLayout llEdit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEdit == null) {
                break missingId;
            }

            return new ItemConversationUserMessageBinding((ConstraintLayout) rootView, tvServerMessage, llFail, llEdit);
        }
        // Turns the numeric id into its resource name so the exception text names the view instead
        // of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
