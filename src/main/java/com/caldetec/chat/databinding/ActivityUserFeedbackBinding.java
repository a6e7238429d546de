/*
 * Binds the chat-style feedback screen: a status bar spacer, back control, banner with its text, a
 * message list, and an input row with photo, text field and send controls. inflate creates the
 * tree and passes its root to bind. bind checks nine children in a fixed order and builds the
 * binding only if every one is present. The first missing id stops the checks and is thrown as a
 * NullPointerException carrying its resource name.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the root and the views of activity_user_feedback that the code binds.
 */
public final class ActivityUserFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View statusBar;
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final LinearLayout llBanner;
    @NonNull
    public final TextView tvBanner;
    @NonNull
    public final RecyclerView rvMessages;
    @NonNull
    public final LinearLayout llInput;
    @NonNull
    public final TextView ivPhoto;
    @NonNull
    public final EditText etMessage;
    @NonNull
    public final TextView tvSend;

    /**
     * Private, so callers receive instances only through bind, which has proved all ten arguments
     * non-null.
     */
    private ActivityUserFeedbackBinding(@NonNull LinearLayout rootView, @NonNull View statusBar, @NonNull TextView ivBack, @NonNull LinearLayout llBanner, @NonNull TextView tvBanner, @NonNull RecyclerView rvMessages, @NonNull LinearLayout llInput, @NonNull TextView ivPhoto, @NonNull EditText etMessage, @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.ivBack = ivBack;
        this.llBanner = llBanner;
        this.tvBanner = tvBanner;
        this.rvMessages = rvMessages;
        this.llInput = llInput;
        this.ivPhoto = ivPhoto;
        this.etMessage = etMessage;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root rather than parent.
        // bind then always sees the LinearLayout it expects.
        View root = inflater.inflate(R.layout.activity_user_feedback, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserFeedbackBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress so the error can name the failing view.
        int id;
        missingId: {
            // status_bar is bound as a plain View, so a view of any type with that id satisfies
            // this check.
            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            // Bound as TextView, so the view with id iv_back must be a TextView or a subclass. The
            // generic result is cast on assignment, and a different type throws
            // ClassCastException.
            TextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_banner;
            LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
            if (llBanner == null) {
                break missingId;
            }

            id = R.id.tv_banner;
            TextView tvBanner = ViewBindings.findChildViewById(rootView, id);
            if (tvBanner == null) {
                break missingId;
            }

            id = R.id.rv_messages;
            RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
            if (rvMessages == null) {
                break missingId;
            }

            // The input row and the views inside it are looked up separately; each is required
            // even though the later three sit within it.
            id = R.id.ll_input;
            LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
            if (llInput == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            TextView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.et_message;
            EditText etMessage = ViewBindings.findChildViewById(rootView, id);
            if (etMessage == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The root cast requires a LinearLayout
            // at the top of the layout.
            return new ActivityUserFeedbackBinding((LinearLayout) rootView, statusBar, ivBack, llBanner, tvBanner, rvMessages, llInput, ivPhoto, etMessage, tvSend);
        }
        // Converts the failed id to its resource name, for example one ending ":id/tv_send" when
        // only the send control is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
