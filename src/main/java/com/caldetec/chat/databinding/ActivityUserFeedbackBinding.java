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
 * Holds the root and the views of activity_user_feedback that the code binds.
 */
public final class ActivityUserFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View HeapStaticVisibility;
    @NonNull
    public final TextView GramsTransitFeedback;
    @NonNull
    public final LinearLayout HomeBundleGranularity;
    @NonNull
    public final TextView InsPascalSpectral;
    @NonNull
    public final RecyclerView SpinPostalDiscretionary;
    @NonNull
    public final LinearLayout FormsIterateEnumeration;
    @NonNull
    public final TextView UnionUnknownSubstitute;
    @NonNull
    public final EditText TrashConfirmClusters;
    @NonNull
    public final TextView NwPlayingPlaceholder;

    private ActivityUserFeedbackBinding(@NonNull LinearLayout rootView, @NonNull View HeapStaticVisibility, @NonNull TextView GramsTransitFeedback, @NonNull LinearLayout HomeBundleGranularity, @NonNull TextView InsPascalSpectral, @NonNull RecyclerView SpinPostalDiscretionary, @NonNull LinearLayout FormsIterateEnumeration, @NonNull TextView UnionUnknownSubstitute, @NonNull EditText TrashConfirmClusters, @NonNull TextView NwPlayingPlaceholder) {
        this.rootView = rootView;
        this.HeapStaticVisibility = HeapStaticVisibility;
        this.GramsTransitFeedback = GramsTransitFeedback;
        this.HomeBundleGranularity = HomeBundleGranularity;
        this.InsPascalSpectral = InsPascalSpectral;
        this.SpinPostalDiscretionary = SpinPostalDiscretionary;
        this.FormsIterateEnumeration = FormsIterateEnumeration;
        this.UnionUnknownSubstitute = UnionUnknownSubstitute;
        this.TrashConfirmClusters = TrashConfirmClusters;
        this.NwPlayingPlaceholder = NwPlayingPlaceholder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserFeedbackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.status_bar;
            View HeapStaticVisibility = ViewBindings.findChildViewById(rootView, id);
            if (HeapStaticVisibility == null) {
                break missingId;
            }

            id = R.id.iv_back;
            TextView GramsTransitFeedback = ViewBindings.findChildViewById(rootView, id);
            if (GramsTransitFeedback == null) {
                break missingId;
            }

            id = R.id.ll_banner;
            LinearLayout HomeBundleGranularity = ViewBindings.findChildViewById(rootView, id);
            if (HomeBundleGranularity == null) {
                break missingId;
            }

            id = R.id.tv_banner;
            TextView InsPascalSpectral = ViewBindings.findChildViewById(rootView, id);
            if (InsPascalSpectral == null) {
                break missingId;
            }

            id = R.id.rv_messages;
            RecyclerView SpinPostalDiscretionary = ViewBindings.findChildViewById(rootView, id);
            if (SpinPostalDiscretionary == null) {
                break missingId;
            }

            id = R.id.ll_input;
            LinearLayout FormsIterateEnumeration = ViewBindings.findChildViewById(rootView, id);
            if (FormsIterateEnumeration == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            TextView UnionUnknownSubstitute = ViewBindings.findChildViewById(rootView, id);
            if (UnionUnknownSubstitute == null) {
                break missingId;
            }

            id = R.id.et_message;
            EditText TrashConfirmClusters = ViewBindings.findChildViewById(rootView, id);
            if (TrashConfirmClusters == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView NwPlayingPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (NwPlayingPlaceholder == null) {
                break missingId;
            }

            return new ActivityUserFeedbackBinding((LinearLayout) rootView, HeapStaticVisibility, GramsTransitFeedback, HomeBundleGranularity, InsPascalSpectral, SpinPostalDiscretionary, FormsIterateEnumeration, UnionUnknownSubstitute, TrashConfirmClusters, NwPlayingPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
