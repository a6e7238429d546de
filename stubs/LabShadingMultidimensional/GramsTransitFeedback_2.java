// Shim: the scrambled name that the app's binding classes use for androidx.viewbinding.ViewBindings.
package LabShadingMultidimensional;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class GramsTransitFeedback_2 {
  private GramsTransitFeedback_2() {
  }

  /** ViewBindings.findChildViewById. */
  @Nullable
  public static <T extends View> T IxvoVel(View rootView, @IdRes int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
