/*
 * Holds a LinearLayout with a title and two RecyclerViews, rv_tabs and rv_questions. inflate
 * inflates the layout detached, optionally adds it to the parent, and passes it to bind. bind
 * finds tv_title, rv_tabs and rv_questions in that order and either builds the holder or throws a
 * NullPointerException naming the first id not found. The two lists are only exposed; nothing in
 * this class sets their adapters or layout managers.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the root and the views of item_feedback_question_list that the code binds.
 */
public final class ItemFeedbackQuestionListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * bind assigns these with no written cast because findChildViewById is generic and takes the
     * field's type, so a view of another class under the id fails with ClassCastException at that
     * assignment.
     */
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RecyclerView rvTabs;
    @NonNull
    public final RecyclerView rvQuestions;

    private ItemFeedbackQuestionListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView rvTabs, @NonNull RecyclerView rvQuestions) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.rvTabs = rvTabs;
        this.rvQuestions = rvQuestions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null; the inflate call itself never attaches
     * because attachToRoot is false.
     */
    @NonNull
    public static ItemFeedbackQuestionListBinding inflate(@NonNull LayoutInflater inflater,
                                 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_feedback_question_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackQuestionListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.rv_tabs;
            RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
            if (rvTabs == null) {
                break missingId;
            }

            id = R.id.rv_questions;
            RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
            if (rvQuestions == null) {
                break missingId;
            }

            return new ItemFeedbackQuestionListBinding((LinearLayout) rootView, tvTitle, rvTabs, rvQuestions);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
