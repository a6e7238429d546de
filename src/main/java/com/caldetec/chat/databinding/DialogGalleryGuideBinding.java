/*
 * Binds the dialog_gallery_guide layout, whose single required child is a Lottie animation view.
 * inflate creates the tree and passes it to bind. bind returns a binding only if that view is
 * found under the root and otherwise throws a NullPointerException naming the id.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.mimico.chat.apk.R;

public final class DialogGalleryGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A LottieAnimationView; playback is controlled through this reference.
     */
    @NonNull
    public final LottieAnimationView lottieGuide;

    private DialogGalleryGuideBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull LottieAnimationView lottieGuide) {
        this.rootView = rootView;
        this.lottieGuide = lottieGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGalleryGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGalleryGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; addView below attaches the root when
        // requested, and a null parent then throws.
        View root = inflater.inflate(R.layout.dialog_gallery_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGalleryGuideBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, reaching the error path always means lottie_guide was not found
        // among the root's descendants.
        missingId: {
            id = R.id.lottie_guide;
            LottieAnimationView lottieGuide = ViewBindings.findChildViewById(rootView, id);
            if (lottieGuide == null) {
                break missingId;
            }

            // Casting assumes a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new DialogGalleryGuideBinding((ConstraintLayout) rootView, lottieGuide);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
