/*
 * Binds item_req_image_button, whose root is a CountDownConstraintLayout. inflate builds the tree,
 * and bind resolves the blur view, the Lottie animation and the text by id, keeping them with that
 * root. getRoot returns the CountDownConstraintLayout type itself, so callers reach its own
 * methods without a cast. Every route ends in bind, which throws when one of the three ids is
 * absent.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.caldetec.chat.widgets.CountDownConstraintLayout;
import com.github.mmin18.widget.RealtimeBlurView;

import com.mimico.chat.apk.R;

/**
 * Binding for R.layout.item_req_image_button: The request-image chip of the suggestion bar (its root counts down 10 s).
 */
public final class ItemReqImageButtonBinding implements ViewBinding {

    @NonNull
    private final CountDownConstraintLayout rootView;

    @NonNull
    public final RealtimeBlurView blurView;

    @NonNull
    public final LottieAnimationView reqAnim;

    @NonNull
    public final TextView reqText;

    private ItemReqImageButtonBinding(@NonNull CountDownConstraintLayout rootView, @NonNull RealtimeBlurView blurView, @NonNull LottieAnimationView reqAnim, @NonNull TextView reqText) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.reqAnim = reqAnim;
        this.reqText = reqText;
    }

    @Override
    @NonNull
    public CountDownConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReqImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReqImageButtonBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent is carried out by addView below and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_req_image_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReqImageButtonBinding bind(@NonNull View rootView) {
        int id;
        // The three lookups run blur view, animation, text. id keeps the one in progress, so the
        // exception names the first absent view, for example req_anim when only the blur view is
        // found.
        missingId: {
            id = R.id.blur_view;
            RealtimeBlurView blurView = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.req_anim;
            LottieAnimationView reqAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (reqAnim == null) {
                break missingId;
            }

            id = R.id.req_text;
            TextView reqText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reqText == null) {
                break missingId;
            }

            // An unchecked cast: a root of any other class throws ClassCastException rather than
            // the missing-view error.
            return new ItemReqImageButtonBinding((CountDownConstraintLayout) rootView, blurView, reqAnim, reqText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
