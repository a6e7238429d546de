/*
 * Binds the profile screen: a back button and five rows for avatar, name, gender, uid and device
 * id, each row a LinearLayout paired with its image or text view. inflate creates the tree and
 * passes its root to bind. bind checks all eleven children in a fixed order, row container before
 * its content. The first absent id ends the checks with a NullPointerException naming that
 * resource, so the binding exists only when every row is complete.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of the activity_user_profile layout, resolved once by bind. The fields carry the names the profile screen reads them by.
 */
public final class ActivityUserProfileBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView backButton;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final AppCompatTextView genderText;

  @NonNull
  public final LinearLayout uidLayout;

  @NonNull
  public final AppCompatTextView uidText;

  @NonNull
  public final LinearLayout deviceIdLayout;

  @NonNull
  public final AppCompatTextView deviceIdText;

  /**
   * Private, so the only source of instances is bind, which has verified all twelve arguments.
   */
  private ActivityUserProfileBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView backButton, @NonNull LinearLayout avatarLayout, @NonNull AppCompatImageView avatarImage, @NonNull LinearLayout nameLayout, @NonNull AppCompatTextView nameText, @NonNull LinearLayout genderLayout, @NonNull AppCompatTextView genderText, @NonNull LinearLayout uidLayout, @NonNull AppCompatTextView uidText, @NonNull LinearLayout deviceIdLayout, @NonNull AppCompatTextView deviceIdText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.avatarLayout = avatarLayout;
    this.avatarImage = avatarImage;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.genderLayout = genderLayout;
    this.genderText = genderText;
    this.uidLayout = uidLayout;
    this.uidText = uidText;
    this.deviceIdLayout = deviceIdLayout;
    this.deviceIdText = deviceIdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the profile root, not parent. Only then can
    // bind cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that was not found.
    int id;
    // Checks run from the back button down through the rows. With several ids missing, only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.back_button;
      AppCompatTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Each row's container and its content view are separate required lookups. A layout with
      // avatar_image but no avatar_layout still fails here.
      id = R.id.avatar_layout;
      LinearLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gender_text;
      AppCompatTextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      // The uid row follows the same container-then-content rule: uid_layout is checked before
      // uid_text, so a missing container is reported first.
      id = R.id.uid_layout;
      LinearLayout uidLayout = ViewBindings.findChildViewById(rootView, id);
      if (uidLayout == null) {
        break missingId;
      }

      id = R.id.uid_text;
      AppCompatTextView uidText = ViewBindings.findChildViewById(rootView, id);
      if (uidText == null) {
        break missingId;
      }

      id = R.id.device_id_layout;
      LinearLayout deviceIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdLayout == null) {
        break missingId;
      }

      id = R.id.device_id_text;
      AppCompatTextView deviceIdText = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityUserProfileBinding((LinearLayout) rootView, backButton, avatarLayout, avatarImage, nameLayout, nameText, genderLayout, genderText, uidLayout, uidText, deviceIdLayout, deviceIdText);
    }
    // The message names the resource entry, for example one ending ":id/device_id_text", instead
    // of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
