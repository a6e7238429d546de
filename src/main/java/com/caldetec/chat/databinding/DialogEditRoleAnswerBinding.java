/*
 * Binds the dialog_edit_role_answer layout: an answer text field, cancel and save buttons, and a
 * DashLineView. The inflate overloads delegate to bind. bind looks up the four ids one after
 * another and constructs the binding only if none is null. Otherwise it throws a
 * NullPointerException naming the first missing id, so holders of a binding can use every field
 * without null checks.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.DashLineView;
import com.mimico.chat.apk.R;

public final class DialogEditRoleAnswerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Editable field; callers read and write its text through this reference.
     */
    @NonNull
    public final AppCompatEditText answerEdit;

    @NonNull
    public final AppCompatTextView cancelButton;

    @NonNull
    public final DashLineView lineView;

    @NonNull
    public final AppCompatTextView saveButton;

    /**
     * Private, so only bind creates instances, after each view has been checked.
     */
    private DialogEditRoleAnswerBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatEditText answerEdit,
                                        @NonNull AppCompatTextView cancelButton,
                                        @NonNull DashLineView lineView,
                                        @NonNull AppCompatTextView saveButton) {
        this.rootView = rootView;
        this.answerEdit = answerEdit;
        this.cancelButton = cancelButton;
        this.lineView = lineView;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditRoleAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditRoleAnswerBinding inflate(@NonNull LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        // The parent may be null when attachToParent is false; root then has no parent-derived
        // layout params.
        View root = inflater.inflate(R.layout.dialog_edit_role_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditRoleAnswerBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so at the break it names the view that failed. For
        // example, if line_view is missing, the search stops there and save_button is never looked
        // up.
        missingId: {
            id = R.id.answer_edit;
            AppCompatEditText answerEdit = ViewBindings.findChildViewById(rootView, id);
            if (answerEdit == null) {
                break missingId;
            }

            // The id constant here comes from the com.facebook.login R class. The lookup finds the
            // button only when that value equals the id used in this layout.
            id = com.facebook.login.R.id.cancel_button;
            AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The lookup must return a DashLineView; a different class under this id throws
            // ClassCastException.
            id = R.id.line_view;
            DashLineView lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.save_button;
            AppCompatTextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // All four views are non-null at this point; the root is cast to ConstraintLayout,
            // which throws if the layout's root differs.
            return new DialogEditRoleAnswerBinding((ConstraintLayout) rootView, answerEdit,
                    cancelButton, lineView, saveButton);
        }
        // Runs only after a break, so id here is the constant whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
