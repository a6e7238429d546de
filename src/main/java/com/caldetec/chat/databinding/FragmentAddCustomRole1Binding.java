/*
 * Inflates the fragment_add_custom_role1 layout and binds its LinearLayout root to one EditText
 * and three TextViews. Each view is stored in a field with the same name as its id. Both inflate
 * overloads end in bind. bind looks up FormsIterateEnumeration, GramsTransitFeedback,
 * HomeBundleGranularity and IdiomIssuingKilocalorie in that order and throws for the first one
 * that is absent. The private constructor therefore receives only views that were found.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Holds the views of fragment_add_custom_role1, the wizard's name and gender step: FormsIterateEnumeration the name, HomeBundleGranularity male, GramsTransitFeedback female, IdiomIssuingKilocalorie next. Every field is final and set once in the constructor.
 */
public final class FragmentAddCustomRole1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText FormsIterateEnumeration;

  @NonNull
  public final TextView GramsTransitFeedback;

  @NonNull
  public final TextView HomeBundleGranularity;

  @NonNull
  public final TextView IdiomIssuingKilocalorie;

  /**
   * Three parameters share the type TextView, so swapping two arguments still compiles but stores
   * views in the wrong fields. The call in bind passes them in parameter order.
   */
  private FragmentAddCustomRole1Binding(@NonNull LinearLayout rootView,
      @NonNull EditText FormsIterateEnumeration,
      @NonNull TextView GramsTransitFeedback,
      @NonNull TextView HomeBundleGranularity,
      @NonNull TextView IdiomIssuingKilocalorie) {
    this.rootView = rootView;
    this.FormsIterateEnumeration = FormsIterateEnumeration;
    this.GramsTransitFeedback = GramsTransitFeedback;
    this.HomeBundleGranularity = HomeBundleGranularity;
    this.IdiomIssuingKilocalorie = IdiomIssuingKilocalorie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomRole1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the view is unattached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomRole1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_add_custom_role1, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomRole1Binding bind(@NonNull View rootView) {
    // id records each lookup, so after a break it holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.FormsIterateEnumeration;
      EditText FormsIterateEnumeration = ViewBindings.findChildViewById(rootView, id);
      if (FormsIterateEnumeration == null) {
        break missingId;
      }

      // If GramsTransitFeedback and IdiomIssuingKilocalorie are both absent, the break at
      // GramsTransitFeedback means only that id is named.
      id = R.id.GramsTransitFeedback;
      TextView GramsTransitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (GramsTransitFeedback == null) {
        break missingId;
      }

      id = R.id.HomeBundleGranularity;
      TextView HomeBundleGranularity = ViewBindings.findChildViewById(rootView, id);
      if (HomeBundleGranularity == null) {
        break missingId;
      }

      id = R.id.IdiomIssuingKilocalorie;
      TextView IdiomIssuingKilocalorie = ViewBindings.findChildViewById(rootView, id);
      if (IdiomIssuingKilocalorie == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentAddCustomRole1Binding((LinearLayout) rootView, FormsIterateEnumeration, GramsTransitFeedback, HomeBundleGranularity, IdiomIssuingKilocalorie);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
