/*
 * inflate creates the tree, optionally adds it to parent, and hands the root to bind. bind
 * resolves the blur view and the topic text by id and keeps them beside the ConstraintLayout root,
 * or throws naming the first id it cannot find.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.github.mmin18.widget.RealtimeBlurView;

import com.mimico.chat.apk.R;

/**
 * Binding for R.layout.item_recommend_topic_msg: The role memory chip of the suggestion bar.
 */
public final class ItemRecommendTopicMsgBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RealtimeBlurView blurView;

    @NonNull
    public final TextView topicText;

    /**
     * Private: instances come only from bind, so both child fields are always non-null.
     */
    private ItemRecommendTopicMsgBinding(@NonNull ConstraintLayout rootView, @NonNull RealtimeBlurView blurView, @NonNull TextView topicText) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.topicText = topicText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendTopicMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendTopicMsgBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent, when given, supplies layout params. Attaching is done below, so attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_recommend_topic_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendTopicMsgBinding bind(@NonNull View rootView) {
        int id;
        // Break target for a failed lookup; id then holds that lookup's id. For example, it holds
        // topic_text when the blur view was found but the text was not.
        missingId: {
            id = R.id.blur_view;
            RealtimeBlurView blurView = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.topic_text;
            TextView topicText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (topicText == null) {
                break missingId;
            }

            return new ItemRecommendTopicMsgBinding((ConstraintLayout) rootView, blurView, topicText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
