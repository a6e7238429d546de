/*
 * Collects seven views of the item_chat_server_photo row into final fields: the photo, a Lottie
 * loading animation, a failure image, a CircleProgressBar, a countdown LinearLayout with a text,
 * and a ChatPhotoCountDownView. Inflation ends in bind. bind looks up the seven ids in order and
 * builds the binding only if every one is present; otherwise it throws with the absent id's name.
 * The private constructor sets each field once.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.caldetec.chat.widgets.ChatPhotoCountDownView;
import com.caldetec.chat.widgets.CircleProgressBar;

import com.mimico.chat.apk.R;

/**
 * Binding for R.layout.item_chat_server_photo: A photo the role sent, with the countdown of a locked photo.
 */
public final class ItemChatServerPhotoBinding implements ViewBinding {

    /**
     * bind casts the row's root to ConstraintLayout, so a root of another class fails with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final LottieAnimationView lottieLoading;

    @NonNull
    public final ImageView ivFail;

    @NonNull
    public final CircleProgressBar cpvSeenPhoto;

    @NonNull
    public final LinearLayout llCountdown;

    /**
     * The field and its id keep the spelling Soone, so code that reads this view must use that
     * exact name.
     */
    @NonNull
    public final TextView tvPhotoWillDisappearSoone;

    @NonNull
    public final ChatPhotoCountDownView tvCountDown;

    /**
     * Private: every instance passes through bind, which has found all seven views.
     */
    private ItemChatServerPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto, @NonNull LottieAnimationView lottieLoading, @NonNull ImageView ivFail, @NonNull CircleProgressBar cpvSeenPhoto, @NonNull LinearLayout llCountdown, @NonNull TextView tvPhotoWillDisappearSoone, @NonNull ChatPhotoCountDownView tvCountDown) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.lottieLoading = lottieLoading;
        this.ivFail = ivFail;
        this.cpvSeenPhoto = cpvSeenPhoto;
        this.llCountdown = llCountdown;
        this.tvPhotoWillDisappearSoone = tvPhotoWillDisappearSoone;
        this.tvCountDown = tvCountDown;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the row is inflated without a container's layout params.
     */
    @NonNull
    public static ItemChatServerPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatServerPhotoBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the row's root for bind; a given parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_chat_server_photo, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatServerPhotoBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the exception names the first view absent in this
        // order, from iv_photo through tv_count_down.
        missingId: {
            id = R.id.iv_photo;
            ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.lottie_loading;
            // The result is assigned as LottieAnimationView, as the custom widget types below are
            // too; a view of another class under the same id throws a ClassCastException, not the
            // missing-view error.
            LottieAnimationView lottieLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieLoading == null) {
                break missingId;
            }

            id = R.id.iv_fail;
            ImageView ivFail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFail == null) {
                break missingId;
            }

            id = R.id.cpv_seen_photo;
            CircleProgressBar cpvSeenPhoto = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (cpvSeenPhoto == null) {
                break missingId;
            }

            id = R.id.ll_countdown;
            LinearLayout llCountdown = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCountdown == null) {
                break missingId;
            }

            id = R.id.tv_photo_will_disappear_soone;
            TextView tvPhotoWillDisappearSoone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoWillDisappearSoone == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            ChatPhotoCountDownView tvCountDown = (ChatPhotoCountDownView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view.
            return new ItemChatServerPhotoBinding((ConstraintLayout) rootView, ivPhoto, lottieLoading, ivFail, cpvSeenPhoto, llCountdown, tvPhotoWillDisappearSoone, tvCountDown);
        }
        // For example, if the first four views are found and ll_countdown is absent, id is
        // R.id.ll_countdown and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
