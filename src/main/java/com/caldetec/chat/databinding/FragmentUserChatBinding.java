/*
 * Gives typed, non-null access to seven views of fragment_user_chat beneath a ConstraintLayout
 * root: two RecyclerViews, the title and count texts, and the create-role, VIP and feedback
 * entries. The inflate overloads build the tree and pass its root to bind. bind tries each id in
 * turn and calls the private constructor only when all are found. Otherwise it throws with the
 * missing id's name.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Binds fragment_user_chat: the chats list, the recommended roles, and the create-role, VIP and feedback entries.
 */
public final class FragmentUserChatBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind's cast requires the layout's root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final AppCompatTextView createRoleEntry;

  @NonNull
  public final FrameLayout feedbackEntry;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView vipEntry;

  /**
   * Takes the views in the order bind finds them. It is private, so every instance has passed
   * bind's checks.
   */
  private FragmentUserChatBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView chatList, @NonNull AppCompatTextView createRoleEntry, @NonNull FrameLayout feedbackEntry, @NonNull RecyclerView recommendList, @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView vipEntry) {
    this.rootView = rootView;
    this.chatList = chatList;
    this.createRoleEntry = createRoleEntry;
    this.feedbackEntry = feedbackEntry;
    this.recommendList = recommendList;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.vipEntry = vipEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so it has no container layout params until added.
   */
  @NonNull
  public static FragmentUserChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root, which bind needs; the parent,
    // if any, only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_user_chat, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserChatBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so a break carries it to the message. chat_list is tested
    // first, so it is reported when several are absent.
    missingId: {
      id = R.id.chat_list;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.create_role_entry;
      AppCompatTextView createRoleEntry = ViewBindings.findChildViewById(rootView, id);
      if (createRoleEntry == null) {
        break missingId;
      }

      id = R.id.feedback_entry;
      // feedback_entry is assigned as a FrameLayout, so a view of another class with this id fails
      // with a ClassCastException.
      FrameLayout feedbackEntry = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEntry == null) {
        break missingId;
      }

      id = R.id.recommend_list;
      RecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vip_entry;
      AppCompatTextView vipEntry = ViewBindings.findChildViewById(rootView, id);
      if (vipEntry == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new FragmentUserChatBinding((ConstraintLayout) rootView, chatList, createRoleEntry, feedbackEntry, recommendList, tvCount, tvTitle, vipEntry);
    }
    // For example, with chat_list and create_role_entry present but feedback_entry absent, id is
    // R.id.feedback_entry and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
