/*
 * Binds the popup_chat_item_select layout, a ConstraintLayout whose only required child is a
 * RecyclerView. inflate creates the view and passes it to bind, which finds the list by ID or
 * throws.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

public final class PopupChatItemSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView selectList;

    private PopupChatItemSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView selectList) {
        this.rootView = rootView;
        this.selectList = selectList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupChatItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupChatItemSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false leaves attachment to this method, so the
        // view is added only when attachToParent is true.
        View root = inflater.inflate(R.layout.popup_chat_item_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupChatItemSelectBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break can only mean select_list is absent, so the exception
        // always names that ID.
        missingId: {
            id = R.id.select_list;
            RecyclerView selectList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (selectList == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a ConstraintLayout; any other
            // type raises ClassCastException.
            return new PopupChatItemSelectBinding((ConstraintLayout) rootView, selectList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
