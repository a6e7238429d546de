/*
 * Binds the layout_picture_select layout, a FrameLayout holding a picture image and a delete
 * image. Both inflate methods end in bind, which looks up the two images by ID under the root and
 * returns them with the root, or throws if either is absent.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

public final class LayoutPictureSelectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivDeleteImage;

    @NonNull
    public final ImageView ivPicture;

    private LayoutPictureSelectBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivDeleteImage, @NonNull ImageView ivPicture) {
        this.rootView = rootView;
        this.ivDeleteImage = ivDeleteImage;
        this.ivPicture = ivPicture;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPictureSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPictureSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; when attachToParent is true it is added to
        // parent afterwards, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_picture_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPictureSelectBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, iv_delete_image first, and each sets id before searching,
        // so the exception names whichever is found missing first. ViewBindings.findChildViewById
        // searches under rootView but never matches rootView itself.
        missingId: {
            id = R.id.iv_delete_image;
            ImageView ivDeleteImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteImage == null) {
                break missingId;
            }

            id = R.id.iv_picture;
            ImageView ivPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; any other root type raises
            // ClassCastException here.
            return new LayoutPictureSelectBinding((FrameLayout) rootView, ivDeleteImage,
                    ivPicture);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
