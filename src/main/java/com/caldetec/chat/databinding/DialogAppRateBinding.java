/*
 * Builds a holder for the dialog_app_rate layout: its LinearLayout root, the TextView ivClose and
 * the LinearLayout ratingStars. Inflating goes through bind, which checks both ids under the root
 * before the private constructor runs. A missing view therefore raises an exception and no
 * half-filled instance is made.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the root and the views of dialog_app_rate that the code binds.
 */
public final class DialogAppRateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView ivClose;
    @NonNull
    public final LinearLayout ratingStars;

    private DialogAppRateBinding(@NonNull LinearLayout rootView, @NonNull TextView ivClose, @NonNull LinearLayout ratingStars) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ratingStars = ratingStars;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAppRateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root's own layout_ attributes have no parent to turn
        // them into parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppRateBinding inflate(@NonNull LayoutInflater inflater,
                                 ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout root itself, not parent, so bind receives the view
        // it expects.
        View root = inflater.inflate(R.layout.dialog_app_rate, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAppRateBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the exception below names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_close;
            TextView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rating_stars;
            LinearLayout ratingStars = ViewBindings.findChildViewById(rootView, id);
            if (ratingStars == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast fails.
            return new DialogAppRateBinding((LinearLayout) rootView, ivClose, ratingStars);
        }
        // getResourceName throws Resources.NotFoundException instead if the id is not a known
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
