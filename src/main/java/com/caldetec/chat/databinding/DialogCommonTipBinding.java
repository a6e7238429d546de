/*
 * Binds the dialog_common_tip layout: a confirm button, a YoloTextView description and a title,
 * all reached through public final fields. inflate builds the view tree and hands it to bind. bind
 * looks up the three ids in order and throws on the first one that is missing, so a returned
 * binding never holds a null view.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.YoloTextView;
import com.mimico.chat.apk.R;

public final class DialogCommonTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView confirmButton;
    @NonNull
    public final YoloTextView tvDesc;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Reached only through bind, after each view has passed its null check.
     */
    private DialogCommonTipBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatTextView confirmButton,
                                   @NonNull YoloTextView tvDesc,
                                   @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With the one-argument inflate, parent is null, so the root gets no layout params from a
        // container. The inflater is always told not to attach, and addView below does it instead
        // when asked.
        View root = inflater.inflate(R.layout.dialog_common_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonTipBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which id is reported. If both tv_desc and tv_title are absent,
        // the message names tv_desc, because the block exits at the first null.
        missingId: {
            id = R.id.confirm_button;
            AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            // The assignment's type drives the generic return. A view with this id that is not a
            // YoloTextView raises ClassCastException rather than reaching the null check.
            YoloTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogCommonTipBinding((ConstraintLayout) rootView, confirmButton, tvDesc,
                    tvTitle);
        }
        // Runs only after a break, so id here is the constant whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
