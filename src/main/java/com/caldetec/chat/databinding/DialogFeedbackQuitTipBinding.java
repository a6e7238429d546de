/*
 * Binds the dialog_feedback_quit_tip layout: a title with cancel and save buttons. The inflate
 * overloads differ only in whether a parent is supplied. Both hand the tree to bind, which checks
 * the three ids in sequence and either returns a complete binding or throws naming the first
 * missing one.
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
import com.mimico.chat.apk.R;

public final class DialogFeedbackQuitTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView cancelButton;
    @NonNull
    public final AppCompatTextView saveButton;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private, so construction goes through bind, which has already checked that each view exists.
     */
    private DialogFeedbackQuitTipBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull AppCompatTextView cancelButton,
                                         @NonNull AppCompatTextView saveButton,
                                         @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFeedbackQuitTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFeedbackQuitTipBinding inflate(@NonNull LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. When attachToParent is true, addView does it, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_feedback_quit_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeedbackQuitTipBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the block keeps id pointing at the failed lookup. If save_button is
        // absent, id is R.id.save_button and tv_title is never searched for.
        missingId: {
            // This id is taken from the com.facebook.login R class. It matches only if that
            // constant equals the cancel button's id in this layout.
            id = com.facebook.login.R.id.cancel_button;
            AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.save_button;
            AppCompatTextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout's root is a
            // ConstraintLayout.
            return new DialogFeedbackQuitTipBinding((ConstraintLayout) rootView, cancelButton,
                    saveButton, tvTitle);
        }
        // Runs only after a break, so id here is the constant whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
