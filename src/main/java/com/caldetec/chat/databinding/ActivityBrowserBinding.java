/*
 * Binds the browser screen's layout, resolving its progress bar, refresh view and page in bind,
 * which inflate calls after building the view tree. Any one of the three being absent stops bind
 * with an exception that names it.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.mimico.chat.apk.R;

/**
 * Binds activity_browser: the page, its progress bar and the refresh action. The page sits inside the toolbar screen, so the root bound may be the toolbar layout's: any view holding these ids.
 */
public final class ActivityBrowserBinding implements ViewBinding {
  /**
   * Typed as View rather than a concrete layout class, so bind needs no real cast and accepts any
   * view that holds the three ids.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView refersh;

  @NonNull
  public final WebView webView;

  private ActivityBrowserBinding(@NonNull View rootView, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView refersh, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.refersh = refersh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's root; when attachToParent is
    // set, it is added to the parent by hand.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    int id;
    // The lookups search only below rootView; id is set before each, so a break leaves it naming
    // the view that was not found.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refersh;
      AppCompatTextView refersh = ViewBindings.findChildViewById(rootView, id);
      if (refersh == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting to View cannot fail, so unlike the other bindings this one throws only for a
      // missing id, never for the root's type.
      return new ActivityBrowserBinding((View) rootView, progressBar, refersh, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
