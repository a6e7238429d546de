/*
 * Holds a ConstraintLayout photo row with an AppCompatImageView and a Lottie animation view.
 * inflate inflates the layout detached, optionally adds it to the parent, and calls bind. bind
 * finds iv_photo and then lav_loading and either builds the holder or throws a
 * NullPointerException naming the first id missing.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import com.mimico.chat.apk.R;

/**
 * Holds the root and the views of item_feedback_server_photo that the code binds.
 */
public final class ItemFeedbackServerPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed AppCompatImageView, so the view under iv_photo must be that class or a subclass;
     * bind's generic lookup casts at assignment, and a plain ImageView there fails with
     * ClassCastException.
     */
    @NonNull
    public final AppCompatImageView ivPhoto;
    @NonNull
    public final LottieAnimationView lavLoading;

    private ItemFeedbackServerPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivPhoto, @NonNull LottieAnimationView lavLoading) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.lavLoading = lavLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackServerPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false; attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static ItemFeedbackServerPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_feedback_server_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackServerPhotoBinding bind(@NonNull View rootView) {
        int id;
        // Order matters only for the message: when both views are absent, id still holds iv_photo
        // because the break leaves before lav_loading is assigned.
        missingId: {
            id = R.id.iv_photo;
            AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.lav_loading;
            LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            return new ItemFeedbackServerPhotoBinding((ConstraintLayout) rootView, ivPhoto, lavLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
