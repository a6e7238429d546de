/*
 * Holds a LinearLayout row with two container-and-icon pairs, ll_good with iv_good and ll_bad with
 * iv_bad. inflate inflates the layout detached, optionally adds it to the parent and calls bind.
 * bind looks up the four ids in that order and returns a holder whose fields are final and
 * non-null, or throws a NullPointerException naming the first id not found.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the root and the views of item_feedback_answer_rate that the code binds.
 */
public final class ItemFeedbackAnswerRateBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to LinearLayout only after all lookups, so another
     * root type ends in ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llGood;
    @NonNull
    public final ImageView ivGood;
    @NonNull
    public final LinearLayout llBad;
    @NonNull
    public final ImageView ivBad;

    private ItemFeedbackAnswerRateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGood, @NonNull ImageView ivGood, @NonNull LinearLayout llBad, @NonNull ImageView ivBad) {
        this.rootView = rootView;
        this.llGood = llGood;
        this.ivGood = ivGood;
        this.llBad = llBad;
        this.ivBad = ivBad;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackAnswerRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is fixed to false, so the row itself is returned; attachToParent true with a
     * null parent throws NullPointerException at addView.
     */
    @NonNull
    public static ItemFeedbackAnswerRateBinding inflate(@NonNull LayoutInflater inflater,
                                 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_feedback_answer_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackAnswerRateBinding bind(@NonNull View rootView) {
        int id;
        // id is stored before each lookup and survives the break; e.g. with ll_good and iv_good
        // found but ll_bad missing, the message names ll_bad and iv_bad is never searched.
        missingId: {
            id = R.id.ll_good;
            LinearLayout llGood = ViewBindings.findChildViewById(rootView, id);
            if (llGood == null) {
                break missingId;
            }

            id = R.id.iv_good;
            ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
            if (ivGood == null) {
                break missingId;
            }

            id = R.id.ll_bad;
            LinearLayout llBad = ViewBindings.findChildViewById(rootView, id);
            if (llBad == null) {
                break missingId;
            }

            id = R.id.iv_bad;
            ImageView ivBad = ViewBindings.findChildViewById(rootView, id);
            if (ivBad == null) {
                break missingId;
            }

            return new ItemFeedbackAnswerRateBinding((LinearLayout) rootView, llGood, ivGood, llBad, ivBad);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
