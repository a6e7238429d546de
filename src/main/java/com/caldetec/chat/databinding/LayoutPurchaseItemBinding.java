/*
 * Binds the layout_purchase_item layout, four YoloTextView children for title, subtitle,
 * description and discount under a ConstraintLayout root. Callers inflate through either inflate
 * overload or pass an existing view to bind. bind resolves all four texts by ID and returns a
 * binding only when every one is present; otherwise it throws, naming the first absent ID.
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
import com.caldetec.chat.widgets.YoloTextView;
import com.mimico.chat.apk.R;

public final class LayoutPurchaseItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final YoloTextView tvDesc;

    @NonNull
    public final YoloTextView tvDiscount;

    @NonNull
    public final YoloTextView tvSubTitle;

    @NonNull
    public final YoloTextView tvTitle;

    private LayoutPurchaseItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull YoloTextView tvDesc, @NonNull YoloTextView tvDiscount,
            @NonNull YoloTextView tvSubTitle, @NonNull YoloTextView tvTitle) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvDiscount = tvDiscount;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent for layout params but does not attach; the explicit addView
        // below does, and is skipped when attachToParent is false.
        View root = inflater.inflate(R.layout.layout_purchase_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPurchaseItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go tv_desc, tv_discount, tv_sub_title, tv_title, and each writes id first, so a
        // break carries out the ID that failed; if only tv_sub_title is missing, the first two
        // succeed and the message names tv_sub_title.
        missingId: {
            id = R.id.tv_desc;
            // A view with this ID that is not a YoloTextView fails the cast with
            // ClassCastException rather than reaching the null check.
            YoloTextView tvDesc = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_discount;
            YoloTextView tvDiscount = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            YoloTextView tvSubTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            YoloTextView tvTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutPurchaseItemBinding((ConstraintLayout) rootView, tvDesc, tvDiscount,
                    tvSubTitle, tvTitle);
        }
        // Resolves the numeric ID to its resource name so the error text shows a name rather than
        // a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
