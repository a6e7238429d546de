/*
 * Binds the layout_picture_select_tail layout: an add icon and an add label under a
 * ConstraintLayout root. bind exposes the root twice, through getRoot() and through the public
 * layout field, and requires both children by ID; the inflate methods build the view and delegate
 * to bind.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

public final class LayoutPictureSelectTailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; it is the root cast, not a child found by ID.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final TextView tvAdd;

    private LayoutPictureSelectTailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull ImageView ivAdd, @NonNull TextView tvAdd) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivAdd = ivAdd;
        this.tvAdd = tvAdd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPictureSelectTailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPictureSelectTailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachment happens in the next step, when asked for.
        View root = inflater.inflate(R.layout.layout_picture_select_tail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPictureSelectTailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is taken as layout before any lookup, so it can never be the missing view;
            // only iv_add and tv_add can trigger the exception.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // id is set before each search so that, after a break, it names the lookup that
            // returned null; with iv_add present and tv_add absent the message names tv_add.
            id = R.id.iv_add;
            ImageView ivAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            return new LayoutPictureSelectTailBinding((ConstraintLayout) rootView, layout, ivAdd,
                    tvAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
