/*
 * Gives typed access to the nine required views of the fragment_web_purchase layout. inflate
 * creates the layout without attaching it, optionally adds it to the parent, and passes the root
 * to bind. bind finds each view by ID in a fixed order and builds the binding only when none is
 * missing. Otherwise it throws an exception naming the first absent ID.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

public final class FragmentWebPurchaseBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only image view among the fields. bind casts the view at close_button to
     * AppCompatImageView, while the other button IDs are cast to AppCompatTextView.
     */
    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatTextView continueButton;

    /**
     * Here this field is an AppCompatTextView, while the user profile binding has a LinearLayout
     * field with the same name. Each binding follows its own layout, so code written against one
     * cannot treat the other's field the same way.
     */
    @NonNull
    public final AppCompatTextView privacyButton;

    @NonNull
    public final LinearLayout privacyLayout;

    @NonNull
    public final AppCompatTextView signButton;

    @NonNull
    public final AppCompatTextView termUseButton;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvVipTitle;

    private FragmentWebPurchaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView continueButton,
            @NonNull AppCompatTextView privacyButton, @NonNull LinearLayout privacyLayout,
            @NonNull AppCompatTextView signButton, @NonNull AppCompatTextView termUseButton,
            @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvVipTitle) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.continueButton = continueButton;
        this.privacyButton = privacyButton;
        this.privacyLayout = privacyLayout;
        this.signButton = signButton;
        this.termUseButton = termUseButton;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvVipTitle = tvVipTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, so bind always receives the layout
        // root. A true value with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_web_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebPurchaseBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so the code after this block knows which view was
        // missing. For example, with close_button and tv_title both absent, the message names
        // close_button, the earlier lookup.
        missingId: {
            id = R.id.close_button;
            AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.continue_button;
            AppCompatTextView continueButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.privacy_button;
            AppCompatTextView privacyButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyButton == null) {
                break missingId;
            }

            id = R.id.privacy_layout;
            LinearLayout privacyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (privacyLayout == null) {
                break missingId;
            }

            id = R.id.sign_button;
            AppCompatTextView signButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (signButton == null) {
                break missingId;
            }

            id = R.id.term_use_button;
            AppCompatTextView termUseButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (termUseButton == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            AppCompatTextView tvSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_vip_title;
            AppCompatTextView tvVipTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVipTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null. The root cast here throws a
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new FragmentWebPurchaseBinding((ConstraintLayout) rootView, closeButton,
                    continueButton, privacyButton, privacyLayout, signButton, termUseButton,
                    tvSubTitle, tvTitle, tvVipTitle);
        }
        // Converts the failing ID to its resource name for the exception message on the next line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
