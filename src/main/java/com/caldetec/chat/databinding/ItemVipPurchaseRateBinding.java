/*
 * Binds the views of the item_vip_purchase_rate layout: an image view and a YoloTextView under a
 * ConstraintLayout root. Callers either inflate the layout through one of the inflate methods,
 * which hand the new view to bind, or call bind on a view they already have. bind finds both
 * required children and throws with the resource name of the first one missing.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.YoloTextView;
import com.mimico.chat.apk.R;

/**
 * Holds the root and its two children; instances come only from bind, since the constructor is
 * private.
 */
public final class ItemVipPurchaseRateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivScore;

    @NonNull
    public final YoloTextView tvRate;

    private ItemVipPurchaseRateBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivScore, @NonNull YoloTextView tvRate) {
        this.rootView = rootView;
        this.ivScore = ivScore;
        this.tvRate = tvRate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipPurchaseRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipPurchaseRateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view; attaching is done separately below.
        View root = inflater.inflate(R.layout.item_vip_purchase_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipPurchaseRateBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id on the view that
        // was not found; if iv_score exists but tv_rate does not, the message names tv_rate.
        missingId: {
            id = R.id.iv_score;
            AppCompatImageView ivScore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivScore == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            YoloTextView tvRate = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            return new ItemVipPurchaseRateBinding((ConstraintLayout) rootView, ivScore, tvRate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
