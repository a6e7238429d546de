/*
 * Binds the toast_remind layout: a LinearLayout root containing an image, an inner LinearLayout
 * with ID root, and a YoloTextView for the message. bind requires all three children by ID and
 * reports the first missing one; the inflate overloads create the view and delegate to bind.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.YoloTextView;
import com.mimico.chat.apk.R;

public final class ToastRemindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivToast;

    /**
     * An inner view looked up by the ID root; findChildViewById never returns rootView itself, so
     * this is a different view from the one getRoot() returns.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final YoloTextView tvToastContent;

    private ToastRemindBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivToast,
            @NonNull LinearLayout root, @NonNull YoloTextView tvToastContent) {
        this.rootView = rootView;
        this.ivToast = ivToast;
        this.root = root;
        this.tvToastContent = tvToastContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastRemindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; attachToParent decides below whether the view is added to
        // the parent passed in.
        View root = inflater.inflate(R.layout.toast_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastRemindBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run iv_toast, root, tv_toast_content, and id is set before each, so the thrown
        // message names the first one that returned null; if only tv_toast_content is missing, it
        // is the one named.
        missingId: {
            id = R.id.iv_toast;
            ImageView ivToast = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivToast == null) {
                break missingId;
            }

            id = R.id.root;
            LinearLayout root = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.tv_toast_content;
            YoloTextView tvToastContent = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvToastContent == null) {
                break missingId;
            }

            return new ToastRemindBinding((LinearLayout) rootView, ivToast, root,
                    tvToastContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
