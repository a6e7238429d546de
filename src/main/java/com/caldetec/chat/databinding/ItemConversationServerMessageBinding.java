/*
 * Binds a server-message row: either inflate overload inflates the layout detached, optionally
 * adds it to a parent, and passes the root to bind, which fetches the six children by id in a
 * fixed order. A successful bind yields an immutable holder whose fields are all non-null. The
 * first id that cannot be found aborts binding with a NullPointerException naming that id.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Binding for R.layout.item_conversation_server_message: A reply of the role (also the prologue and a pushed message), with its edit, fail and try-again controls.
 */
public final class ItemConversationServerMessageBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the incoming view to ConstraintLayout only after all six
     * lookups succeed, so a wrong root type surfaces last, as ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final LinearLayout llSend;

    @NonNull
    public final LinearLayout llGame;

    @NonNull
    public final ConstraintLayout clFail;

    @NonNull
    public final ImageView ivFail;

    @NonNull
    public final TextView tvTryAgain;

    /**
     * Private; bind is the only caller, and it passes only views it has already checked for null.
     */
    private ItemConversationServerMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMessage, @NonNull LinearLayout llSend, @NonNull LinearLayout llGame, @NonNull ConstraintLayout clFail, @NonNull ImageView ivFail, @NonNull TextView tvTryAgain) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.llSend = llSend;
        this.llGame = llGame;
        this.clFail = clFail;
        this.ivFail = ivFail;
        this.tvTryAgain = tvTryAgain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConversationServerMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false, so the inflated row, not the parent, comes back; a given
     * parent still shapes the row's layout params, and attachToParent true with a null parent
     * throws NullPointerException at addView.
     */
    @NonNull
    public static ItemConversationServerMessageBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_conversation_server_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConversationServerMessageBinding bind(@NonNull View rootView) {
        int id;
        // The id assigned before each lookup survives the break, so the error below reports the
        // first missing view in the order tv_message, ll_send, ll_game, cl_fail, iv_fail,
        // tv_try_again; for example a layout lacking both cl_fail and iv_fail reports only
        // cl_fail.
        missingId: {
            id = R.id.tv_message;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.ll_send;
            LinearLayout llSend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSend == null) {
                break missingId;
            }

            id = R.id.ll_game;
            LinearLayout llGame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llGame == null) {
                break missingId;
            }

            id = R.id.cl_fail;
            ConstraintLayout clFail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clFail == null) {
                break missingId;
            }

            id = R.id.iv_fail;
            ImageView ivFail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFail == null) {
                break missingId;
            }

            id = R.id.tv_try_again;
            TextView tvTryAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTryAgain == null) {
                break missingId;
            }

            return new ItemConversationServerMessageBinding((ConstraintLayout) rootView, tvMessage, llSend, llGame, clFail, ivFail, tvTryAgain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
