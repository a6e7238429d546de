/*
 * Binds the three views of one item_app_icon layout, an ImageFilterView, an AppCompatImageView and
 * a YoloTextView, to typed fields. inflate creates the layout and hands it to bind, which looks up
 * each child by ID and throws with the resource name of the first one missing. A successful bind
 * therefore means all three references are non-null.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.YoloTextView;
import com.mimico.chat.apk.R;

public final class ItemAppIconBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView ivAppIcon;

    @NonNull
    public final AppCompatImageView ivCheckbox;

    /**
     * bind casts the view at tv_app_name to YoloTextView, so the layout must declare that class
     * there, or the cast throws a ClassCastException.
     */
    @NonNull
    public final YoloTextView tvAppName;

    private ItemAppIconBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView ivAppIcon, @NonNull AppCompatImageView ivCheckbox,
            @NonNull YoloTextView tvAppName) {
        this.rootView = rootView;
        this.ivAppIcon = ivAppIcon;
        this.ivCheckbox = ivCheckbox;
        this.tvAppName = tvAppName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppIconBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the layout root, not the parent, is what reaches bind.
        // A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_app_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppIconBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order iv_app_icon, iv_checkbox, tv_app_name. When the block is left
        // by break, id holds the last ID tried, which is the missing one.
        missingId: {
            id = R.id.iv_app_icon;
            ImageFilterView ivAppIcon = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon == null) {
                break missingId;
            }

            id = R.id.iv_checkbox;
            AppCompatImageView ivCheckbox = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCheckbox == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            YoloTextView tvAppName = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            // Built only after all three lookups succeed. The root must be a ConstraintLayout for
            // this cast to pass.
            return new ItemAppIconBinding((ConstraintLayout) rootView, ivAppIcon, ivCheckbox,
                    tvAppName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
