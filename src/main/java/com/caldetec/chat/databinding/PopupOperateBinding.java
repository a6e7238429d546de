/*
 * Binds the popup_operate layout: a LinearLayout root holding two arrow images and a RecyclerView.
 * bind finds the three children by ID in a fixed order and also exposes the root as the layout
 * field. The inflate overloads create the view and end in bind, so every binding passes the same
 * checks.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

public final class PopupOperateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout as getRoot(), taken from the root cast rather than from an
     * ID lookup.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivArrowUp;

    @NonNull
    public final RecyclerView rvContent;

    private PopupOperateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
            @NonNull ImageView ivArrow, @NonNull ImageView ivArrowUp,
            @NonNull RecyclerView rvContent) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivArrow = ivArrow;
        this.ivArrowUp = ivArrowUp;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupOperateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupOperateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs layout params; the view is attached below, and only on request.
        View root = inflater.inflate(R.layout.popup_operate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupOperateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root cast happens before the lookups, so a root of another type fails with
            // ClassCastException before any ID is checked.
            LinearLayout layout = (LinearLayout) rootView;

            // id changes before each lookup, so a break leaves it on the view not found; with both
            // arrows present and rv_content absent, the message names rv_content.
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_arrow_up;
            ImageView ivArrowUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrowUp == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            return new PopupOperateBinding((LinearLayout) rootView, layout, ivArrow, ivArrowUp,
                    rvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
