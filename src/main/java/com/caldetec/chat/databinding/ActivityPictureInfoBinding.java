/*
 * Wraps the activity_picture_info layout, which holds a close icon, two text views and a
 * ViewPager2. inflate builds the tree and passes its root to bind, which looks up the four views
 * in turn. bind either returns a binding holding all of them or throws, naming the first id that
 * is absent.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mimico.chat.apk.R;

public final class ActivityPictureInfoBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final ViewPager2 vpShowPicture;

  /**
   * Reached only from bind, after every argument was checked for null.
   */
  private ActivityPictureInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvCurrent, @NonNull TextView tvSave,
      @NonNull ViewPager2 vpShowPicture) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCurrent = tvCurrent;
    this.tvSave = tvSave;
    this.vpShowPicture = vpShowPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when a parent is given, so the root passed to bind is the layout's
    // own ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.activity_picture_info, parent, false);
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in the order iv_close, tv_current, tv_save, vp_show_picture; if tv_current and
    // vp_show_picture are both absent, id is left at tv_current and that is the one reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.vp_show_picture;
      ViewPager2 vpShowPicture = ViewBindings.findChildViewById(rootView, id);
      if (vpShowPicture == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityPictureInfoBinding((ConstraintLayout) rootView, ivClose, tvCurrent, tvSave,
          vpShowPicture);
    }
    // Reached only by a break; the numeric id becomes a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
