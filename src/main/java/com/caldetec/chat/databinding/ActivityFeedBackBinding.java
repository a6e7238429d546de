/*
 * Binds the views of activity_feed_back to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up seven required children by id in a fixed order and, only when
 * every lookup succeeds, wraps them with the LinearLayout root. The first view that is absent
 * stops the lookup and is reported as a NullPointerException naming that id's resource entry.
 * Callers can inflate from scratch or call bind on a tree they already hold, and getRoot hands
 * back the root for them to place.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the root and the views of activity_feed_back that the code binds.
 */
public final class ActivityFeedBackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvProblemDescription;
    @NonNull
    public final EditText etProblemContent;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final RecyclerView rvImages;
    @NonNull
    public final TextView tvContactEmail;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final TextView btnSubmit;

    /**
     * Private, so instances come only from bind, after it has checked that each argument is
     * non-null.
     */
    private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull TextView tvProblemDescription, @NonNull EditText etProblemContent, @NonNull TextView tvCount, @NonNull RecyclerView rvImages, @NonNull TextView tvContactEmail, @NonNull EditText etEmail, @NonNull TextView btnSubmit) {
        this.rootView = rootView;
        this.tvProblemDescription = tvProblemDescription;
        this.etProblemContent = etProblemContent;
        this.tvCount = tvCount;
        this.rvImages = rvImages;
        this.tvContactEmail = tvContactEmail;
        this.etEmail = etEmail;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, and the root
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
                                 ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent while still returning the inflated root itself, not the parent. That is what bind
        // needs.
        View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedBackBinding bind(@NonNull View rootView) {
        // Keeps the id currently being looked up, so after a break the error names exactly the
        // view that failed.
        int id;
        // Each failed lookup breaks out of this labeled block, and leaving it that way is the only
        // path to the throw. A full pass returns from inside the block.
        missingId: {
            id = R.id.tv_problem_description;
            TextView tvProblemDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvProblemDescription == null) {
                break missingId;
            }

            id = R.id.et_problem_content;
            EditText etProblemContent = ViewBindings.findChildViewById(rootView, id);
            if (etProblemContent == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.rv_images;
            RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.tv_contact_email;
            TextView tvContactEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvContactEmail == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            // The cast assumes the layout's top-level view is a LinearLayout. Any other root fails
            // here with ClassCastException.
            return new ActivityFeedBackBinding((LinearLayout) rootView, tvProblemDescription, etProblemContent, tvCount, rvImages, tvContactEmail, etEmail, btnSubmit);
        }
        // Turns the numeric id into its resource name, so a missing tv_count gives a message
        // ending in ":id/tv_count" that points straight at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
