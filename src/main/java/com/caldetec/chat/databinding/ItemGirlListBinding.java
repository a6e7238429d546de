package com.caldetec.chat.databinding;

import LabShadingMultidimensional.IxvoVel_2;
import LabShadingMultidimensional.GramsTransitFeedback_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimico.chat.apk.R;

/**
 * Binds item_girl_list: a role image of the setup role picker with its selection border and mark.
 */
public final class ItemGirlListBinding implements IxvoVel_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final View selectedBorder;

  @NonNull
  public final AppCompatImageView selectedMark;

  private ItemGirlListBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView avatar, @NonNull View selectedBorder, @NonNull AppCompatImageView selectedMark) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.selectedBorder = selectedBorder;
    this.selectedMark = selectedMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGirlListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGirlListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_girl_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGirlListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = GramsTransitFeedback_2.IxvoVel(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.selected_border;
      View selectedBorder = GramsTransitFeedback_2.IxvoVel(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }

      id = R.id.selected_mark;
      AppCompatImageView selectedMark = GramsTransitFeedback_2.IxvoVel(rootView, id);
      if (selectedMark == null) {
        break missingId;
      }

      return new ItemGirlListBinding((FrameLayout) rootView, avatar, selectedBorder, selectedMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
