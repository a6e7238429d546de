package com.caldetec.chat.databinding;

import LabShadingMultidimensional.IxvoVel_2;
import LabShadingMultidimensional.GramsTransitFeedback_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mimico.chat.apk.R;

/**
 * Holds the views of fragment_add_custom_role5, the wizard's photo step, which saves the role. Every field is final and set once in the constructor.
 */
public final class FragmentAddCustomRole5Binding implements IxvoVel_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveButton;

  private FragmentAddCustomRole5Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBack,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomRole5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomRole5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_custom_role5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomRole5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = GramsTransitFeedback_2.IxvoVel(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = GramsTransitFeedback_2.IxvoVel(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = GramsTransitFeedback_2.IxvoVel(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new FragmentAddCustomRole5Binding((LinearLayout) rootView, btnBack, recyclerView, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
