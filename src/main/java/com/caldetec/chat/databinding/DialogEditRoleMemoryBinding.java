/*
 * Wraps the dialog_edit_role_memory layout: a memory text field, cancel, save and clear buttons,
 * two tip buttons, a text indicator, a FrameLayout tip area and a DashLineView. inflate creates
 * the tree, optionally adds it to a parent, then hands it to bind. bind resolves the nine ids in a
 * fixed sequence and stops at the first absent one. A binding therefore exists only when every
 * required view is present, and each field is final and non-null for the binding's lifetime.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.DashLineView;
import com.mimico.chat.apk.R;

public final class DialogEditRoleMemoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView cancelButton;
    @NonNull
    public final AppCompatTextView charTipButton;
    @NonNull
    public final AppCompatImageView clearButton;
    /**
     * A FrameLayout container rather than a text view, so it is held as the plain layout type.
     */
    @NonNull
    public final FrameLayout inputTipView;
    @NonNull
    public final DashLineView lineView;
    @NonNull
    public final AppCompatEditText memoryEdit;
    @NonNull
    public final AppCompatTextView saveButton;
    @NonNull
    public final AppCompatTextView tvTextIndicator;
    @NonNull
    public final AppCompatTextView userTipButton;

    /**
     * Argument order must match the call in bind; several parameters share the AppCompatTextView
     * type, so swapping two would compile but bind the wrong views.
     */
    private DialogEditRoleMemoryBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatTextView cancelButton,
                                        @NonNull AppCompatTextView charTipButton,
                                        @NonNull AppCompatImageView clearButton,
                                        @NonNull FrameLayout inputTipView,
                                        @NonNull DashLineView lineView,
                                        @NonNull AppCompatEditText memoryEdit,
                                        @NonNull AppCompatTextView saveButton,
                                        @NonNull AppCompatTextView tvTextIndicator,
                                        @NonNull AppCompatTextView userTipButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.charTipButton = charTipButton;
        this.clearButton = clearButton;
        this.inputTipView = inputTipView;
        this.lineView = lineView;
        this.memoryEdit = memoryEdit;
        this.saveButton = saveButton;
        this.tvTextIndicator = tvTextIndicator;
        this.userTipButton = userTipButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditRoleMemoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditRoleMemoryBinding inflate(@NonNull LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, and the inflater only uses the parent for layout
        // params. Passing attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_edit_role_memory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditRoleMemoryBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id, looks the view up under the root, and breaks on null. With nine
        // lookups, a missing tv_text_indicator means the first seven succeeded and user_tip_button
        // is never searched for.
        missingId: {
            // Uses the com.facebook.login R class for this id. The cancel button is found only if
            // that constant matches the id in this layout.
            id = com.facebook.login.R.id.cancel_button;
            AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.char_tip_button;
            AppCompatTextView charTipButton = ViewBindings.findChildViewById(rootView, id);
            if (charTipButton == null) {
                break missingId;
            }

            id = R.id.clear_button;
            AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.input_tip_view;
            // The result is assigned to a FrameLayout, so a view with this id of an unrelated
            // class throws ClassCastException before the null check.
            FrameLayout inputTipView = ViewBindings.findChildViewById(rootView, id);
            if (inputTipView == null) {
                break missingId;
            }

            id = R.id.line_view;
            DashLineView lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.memory_edit;
            // The memory field is an AppCompatEditText, the only editable view in this binding.
            AppCompatEditText memoryEdit = ViewBindings.findChildViewById(rootView, id);
            if (memoryEdit == null) {
                break missingId;
            }

            id = R.id.save_button;
            AppCompatTextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.tv_text_indicator;
            AppCompatTextView tvTextIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvTextIndicator == null) {
                break missingId;
            }

            id = R.id.user_tip_button;
            AppCompatTextView userTipButton = ViewBindings.findChildViewById(rootView, id);
            if (userTipButton == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views. The root cast requires the
            // layout's top element to be a ConstraintLayout.
            return new DialogEditRoleMemoryBinding((ConstraintLayout) rootView, cancelButton,
                    charTipButton, clearButton, inputTipView, lineView, memoryEdit, saveButton,
                    tvTextIndicator, userTipButton);
        }
        // getResourceName resolves the failed id to its package:type/entry form. The message
        // therefore shows which of the nine views is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
