/*
 * Holds the cancel button, confirm button, description and tip views of the
 * dialog_common_alert_dialog layout so callers reach them without repeated lookups. Both inflate
 * overloads end in bind. bind resolves each child id in a fixed order and builds the binding only
 * when all four are found. Fields are final, so a binding stays tied to the tree it came from.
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

public final class DialogCommonAlertDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final YoloTextView cancelButton;
    @NonNull
    public final YoloTextView confirmButton;
    @NonNull
    public final AppCompatTextView tvDesc;
    @NonNull
    public final AppCompatTextView tvTip;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private DialogCommonAlertDialogBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull YoloTextView cancelButton,
                                           @NonNull YoloTextView confirmButton,
                                           @NonNull AppCompatTextView tvDesc,
                                           @NonNull AppCompatTextView tvTip) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.tvDesc = tvDesc;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonAlertDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching happens separately below, so root stays the inflated view and never becomes
        // the parent.
        View root = inflater.inflate(R.layout.dialog_common_alert_dialog, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonAlertDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the error path while id still holds the
        // failing constant. For example, if tv_desc is absent, id equals R.id.tv_desc when the
        // block exits.
        missingId: {
            // This constant is read from the com.facebook.login R class. The lookup succeeds only
            // when its value matches the id the layout gives the cancel button.
            id = com.facebook.login.R.id.cancel_button;
            YoloTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            YoloTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a ConstraintLayout.
            return new DialogCommonAlertDialogBinding((ConstraintLayout) rootView, cancelButton,
                    confirmButton, tvDesc, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
