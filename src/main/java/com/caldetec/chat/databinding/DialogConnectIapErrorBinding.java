/*
 * Binds the dialog_connect_iap_error layout, whose single required child is the confirm button.
 * Inflating always goes through bind. bind returns a binding only when that button is found under
 * the root and otherwise throws with the missing id's resource name.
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

public final class DialogConnectIapErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView confirmButton;

    private DialogConnectIapErrorBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull AppCompatTextView confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConnectIapErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConnectIapErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. The parent only supplies layout params, and attachment
        // below is by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_connect_iap_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConnectIapErrorBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so any break means confirm_button was not found among the
        // root's descendants.
        missingId: {
            id = R.id.confirm_button;
            AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // Casting assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new DialogConnectIapErrorBinding((ConstraintLayout) rootView, confirmButton);
        }
        // getResourceName converts the numeric id into its package:type/entry name, so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
