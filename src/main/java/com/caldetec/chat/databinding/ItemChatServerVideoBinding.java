/*
 * Wraps one inflated chat-video row and exposes its nine child views as final fields, so callers
 * reach them without repeated lookups. Either inflate overload inflates the layout detached,
 * optionally adds it to the parent, and hands the root to bind. bind looks up every child by id in
 * a fixed order and either builds the binding or throws. Nothing changes after construction, so an
 * instance stays tied to the one view tree it was bound from.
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
 * Binding for R.layout.item_chat_server_video: A video the role sent (its thumbnail), with the countdown of a locked video.
 */
public final class ItemChatServerVideoBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the given view to ConstraintLayout only after all nine
     * lookups succeed, so a root of another type ends in ClassCastException at the very end.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LottieAnimationView lottieLoading;

    @NonNull
    public final ConstraintLayout clError;

    @NonNull
    public final CircleProgressBar cpvSeenVideo;

    @NonNull
    public final LinearLayout llCountdown;

    @NonNull
    public final ConstraintLayout clCountdown;

    @NonNull
    public final TextView tvPhotoWillDisappearSoone;

    /**
     * bind casts the view carrying tv_count_down to ChatPhotoCountDownView, so any other class
     * under that id ends in ClassCastException.
     */
    @NonNull
    public final ChatPhotoCountDownView tvCountDown;

    /**
     * Private, so the only way in is bind, which has already checked that none of the nine
     * children is null.
     */
    private ItemChatServerVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto, @NonNull ImageView ivPlay, @NonNull LottieAnimationView lottieLoading, @NonNull ConstraintLayout clError, @NonNull CircleProgressBar cpvSeenVideo, @NonNull LinearLayout llCountdown, @NonNull ConstraintLayout clCountdown, @NonNull TextView tvPhotoWillDisappearSoone, @NonNull ChatPhotoCountDownView tvCountDown) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.ivPlay = ivPlay;
        this.lottieLoading = lottieLoading;
        this.clError = clError;
        this.cpvSeenVideo = cpvSeenVideo;
        this.llCountdown = llCountdown;
        this.clCountdown = clCountdown;
        this.tvPhotoWillDisappearSoone = tvPhotoWillDisappearSoone;
        this.tvCountDown = tvCountDown;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
     * until a container adds it.
     */
    @NonNull
    public static ItemChatServerVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatServerVideoBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the inflated row rather than the
        // parent; a given parent still supplies layout params, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.item_chat_server_video, parent, false);
        // With attachToParent true the parent must be non-null, otherwise addView is called on
        // null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatServerVideoBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so when a lookup returns null and the break
        // leaves the block, id still names that first missing view, and later children are never
        // searched.
        missingId: {
            id = R.id.iv_photo;
            ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.lottie_loading;
            LottieAnimationView lottieLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieLoading == null) {
                break missingId;
            }

            id = R.id.cl_error;
            ConstraintLayout clError = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clError == null) {
                break missingId;
            }

            id = R.id.cpv_seen_video;
            CircleProgressBar cpvSeenVideo = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (cpvSeenVideo == null) {
                break missingId;
            }

            id = R.id.ll_countdown;
            LinearLayout llCountdown = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCountdown == null) {
                break missingId;
            }

            id = R.id.cl_countdown;
            ConstraintLayout clCountdown = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCountdown == null) {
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

            return new ItemChatServerVideoBinding((ConstraintLayout) rootView, ivPhoto, ivPlay, lottieLoading, clError, cpvSeenVideo, llCountdown, clCountdown, tvPhotoWillDisappearSoone, tvCountDown);
        }
        // Turns the numeric id into its resource name for the message; e.g. when iv_photo is found
        // but iv_play is not, id holds R.id.iv_play and the message ends with its name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
