/*
 * Holds the twenty-three named views of the activity_conversation_chat layout under its
 * ConstraintLayout root. inflate creates the layout and passes it to bind. bind looks up each id
 * in alphabetical order of the id names, stops at the first one that is absent and throws with
 * that view's resource name; otherwise it calls the private constructor. Because only bind reaches
 * the constructor, every public field is non-null once a binding exists, and since all fields are
 * final the binding keeps exactly the views it was built with.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.ChatBackgroundView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.mimico.chat.apk.R;

/**
 * Holds the views of activity_conversation_chat under the names ConversationChatActivity reads.
 */
public final class ActivityConversationChatBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot; it is the same view that bind was
   * called with.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The "more" button that opens the role menu. */
  @NonNull
  public final AppCompatTextView moreButton;

  /** Holds the punctuation bar while the keyboard is up. */
  @NonNull
  public final FrameLayout punctuationContainer;

  /** The remaining chat times (or "Get N+"). */
  @NonNull
  public final AppCompatTextView chatTimesView;

  /** The lower shade over the background. */
  @NonNull
  public final View bottomBlurView;

  /** The bar of suggested messages. */
  @NonNull
  public final LinearLayout recommendBar;

  /** The back arrow inside the back button. */
  @NonNull
  public final AppCompatImageView backIcon;

  /** The blurred backing of the input box. */
  @NonNull
  public final RealtimeBlurView inputBlurView;

  /** A side button of the input area, hidden in review mode and for the fixed roles. */
  @NonNull
  public final AppCompatImageView memoryButton;

  /** The role's avatar; a tap opens the gallery settings. */
  @NonNull
  public final AppCompatImageView avatarView;

  /** The back button. */
  @NonNull
  public final FrameLayout backButton;

  /** The conversation. */
  @NonNull
  public final RecyclerView chatList;

  /** The role's background picture or video. */
  @NonNull
  public final ChatBackgroundView backgroundView;

  /** Holds the conversation list and the area above it. */
  @NonNull
  public final FrameLayout listContainer;

  /** The message input. */
  @NonNull
  public final AppCompatEditText inputEdit;

  /** The input box (input and send button). */
  @NonNull
  public final LinearLayout inputBox;

  /** The send button. */
  @NonNull
  public final AppCompatTextView sendButton;

  /** The suggested messages and topics. */
  @NonNull
  public final RecyclerView recommendList;

  /** The frame around the avatar, hidden with it. */
  @NonNull
  public final View avatarFrame;

  /** The input area; its bottom padding follows the keyboard. */
  @NonNull
  public final ConstraintLayout inputLayout;

  /** The upper part of the list container. */
  @NonNull
  public final FrameLayout topSpace;

  /** The upper shade over the background. */
  @NonNull
  public final View topBlurView;

  /** The role's name. */
  @NonNull
  public final AppCompatTextView roleNameView;

  /** The VIP button. */
  @NonNull
  public final AppCompatTextView vipButton;

  /**
   * Arguments are taken by position in field order, not in the alphabetical order bind looks them
   * up in. Several share a type (five AppCompatTextView, four FrameLayout, three View and three
   * AppCompatImageView), so two swapped arguments of one type still compile; check each name
   * against its field when editing.
   */
  private ActivityConversationChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView moreButton,
      @NonNull FrameLayout punctuationContainer,
      @NonNull AppCompatTextView chatTimesView,
      @NonNull View bottomBlurView,
      @NonNull LinearLayout recommendBar,
      @NonNull AppCompatImageView backIcon,
      @NonNull RealtimeBlurView inputBlurView,
      @NonNull AppCompatImageView memoryButton,
      @NonNull AppCompatImageView avatarView,
      @NonNull FrameLayout backButton,
      @NonNull RecyclerView chatList,
      @NonNull ChatBackgroundView backgroundView,
      @NonNull FrameLayout listContainer,
      @NonNull AppCompatEditText inputEdit,
      @NonNull LinearLayout inputBox,
      @NonNull AppCompatTextView sendButton,
      @NonNull RecyclerView recommendList,
      @NonNull View avatarFrame,
      @NonNull ConstraintLayout inputLayout,
      @NonNull FrameLayout topSpace,
      @NonNull View topBlurView,
      @NonNull AppCompatTextView roleNameView,
      @NonNull AppCompatTextView vipButton) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.punctuationContainer = punctuationContainer;
    this.chatTimesView = chatTimesView;
    this.bottomBlurView = bottomBlurView;
    this.recommendBar = recommendBar;
    this.backIcon = backIcon;
    this.inputBlurView = inputBlurView;
    this.memoryButton = memoryButton;
    this.avatarView = avatarView;
    this.backButton = backButton;
    this.chatList = chatList;
    this.backgroundView = backgroundView;
    this.listContainer = listContainer;
    this.inputEdit = inputEdit;
    this.inputBox = inputBox;
    this.sendButton = sendButton;
    this.recommendList = recommendList;
    this.avatarFrame = avatarFrame;
    this.inputLayout = inputLayout;
    this.topSpace = topSpace;
    this.topBlurView = topBlurView;
    this.roleNameView = roleNameView;
    this.vipButton = vipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received; the narrowed return type spares
    // callers a cast from View.
    return rootView;
  }

  @NonNull
  public static ActivityConversationChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately below so that bind
    // always receives the inflated root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_conversation_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws naming the first view missing from rootView. */
  @NonNull
  public static ActivityConversationChatBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Each break leaves this labelled block and skips the return, falling through to the throw;
    // this gives all twenty-three checks one shared failure path.
    missingId: {
      id = R.id.avatar_frame;
      // findChildViewById searches the children of rootView. Because lookups run in alphabetical
      // order of the id names, if avatar_frame and vip_button are both absent the error names
      // avatar_frame.
      View avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.back_button;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.background_view;
      // ChatBackgroundView is a project widget. A view of another class under this id would fail
      // with a ClassCastException at this assignment, not with the missing-view message.
      ChatBackgroundView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bottom_blur_view;
      View bottomBlurView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlurView == null) {
        break missingId;
      }

      id = R.id.chat_list;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.chat_times_view;
      AppCompatTextView chatTimesView = ViewBindings.findChildViewById(rootView, id);
      if (chatTimesView == null) {
        break missingId;
      }

      id = R.id.input_blur_view;
      RealtimeBlurView inputBlurView = ViewBindings.findChildViewById(rootView, id);
      if (inputBlurView == null) {
        break missingId;
      }

      id = R.id.input_box;
      LinearLayout inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      id = R.id.input_edit;
      AppCompatEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.memory_button;
      AppCompatImageView memoryButton = ViewBindings.findChildViewById(rootView, id);
      if (memoryButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      AppCompatTextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.punctuation_container;
      FrameLayout punctuationContainer = ViewBindings.findChildViewById(rootView, id);
      if (punctuationContainer == null) {
        break missingId;
      }

      id = R.id.recommend_bar;
      LinearLayout recommendBar = ViewBindings.findChildViewById(rootView, id);
      if (recommendBar == null) {
        break missingId;
      }

      id = R.id.recommend_list;
      RecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.role_name_view;
      AppCompatTextView roleNameView = ViewBindings.findChildViewById(rootView, id);
      if (roleNameView == null) {
        break missingId;
      }

      id = R.id.send_button;
      AppCompatTextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.top_blur_view;
      View topBlurView = ViewBindings.findChildViewById(rootView, id);
      if (topBlurView == null) {
        break missingId;
      }

      id = R.id.top_space;
      FrameLayout topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // vip_button is the last lookup; reaching the return below means all twenty-three ids were
      // found.
      id = R.id.vip_button;
      AppCompatTextView vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Arguments go in constructor
      // order, which is why this list differs from the lookup order above.
      return new ActivityConversationChatBinding((ConstraintLayout) rootView, moreButton, punctuationContainer, chatTimesView, bottomBlurView, recommendBar, backIcon, inputBlurView, memoryButton, avatarView, backButton, chatList, backgroundView, listContainer, inputEdit, inputBox, sendButton, recommendList, avatarFrame, inputLayout, topSpace, topBlurView, roleNameView, vipButton);
    }
    // getResourceName gives the full name in package:type/entry form. For example, a missing
    // send_button yields a message ending in id/send_button, and the NullPointerException carries
    // that text to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
