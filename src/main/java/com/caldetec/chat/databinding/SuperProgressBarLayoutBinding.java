/*
 * Binds the super_progress_bar_layout layout, a ConstraintLayout with one required child, bg_view,
 * kept as a plain View. inflate builds the view and passes it to bind, which finds bg_view by ID
 * or throws naming it.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

public final class SuperProgressBarLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as View, so a view of any class with this ID binds without a cast.
     */
    @NonNull
    public final View bgView;

    private SuperProgressBarLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bgView) {
        this.rootView = rootView;
        this.bgView = bgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuperProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuperProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params but does not attach; the addView below
        // attaches when attachToParent is true.
        View root = inflater.inflate(R.layout.super_progress_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuperProgressBarLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bg_view;
            // No cast is made here, so only a missing view, not its type, can end this lookup with
            // an exception.
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            return new SuperProgressBarLayoutBinding((ConstraintLayout) rootView, bgView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
