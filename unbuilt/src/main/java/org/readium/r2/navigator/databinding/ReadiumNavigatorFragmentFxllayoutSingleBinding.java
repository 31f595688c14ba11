/*
 * Binds the single-page fixed-layout view tree, an R2FXLLayout root holding one R2BasicWebView.
 * The inflate overloads inflate the layout and delegate to bind, which locates the web view by id
 * and fails with a NullPointerException naming the id if it is absent.
 */
package org.readium.r2.navigator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import org.readium.r2.navigator.R;
import org.readium.r2.navigator.R2BasicWebView;
import org.readium.r2.navigator.epub.fxl.R2FXLLayout;

public final class ReadiumNavigatorFragmentFxllayoutSingleBinding {
  @NonNull
  private final R2FXLLayout rootView;

  /**
   * Refers to the root itself, the same object as rootView.
   */
  @NonNull
  public final R2FXLLayout r2FXLLayout;

  @NonNull
  public final R2BasicWebView webViewSingle;

  private ReadiumNavigatorFragmentFxllayoutSingleBinding(@NonNull R2FXLLayout rootView,
      @NonNull R2FXLLayout r2FXLLayout, @NonNull R2BasicWebView webViewSingle) {
    this.rootView = rootView;
    this.r2FXLLayout = r2FXLLayout;
    this.webViewSingle = webViewSingle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public R2FXLLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ReadiumNavigatorFragmentFxllayoutSingleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadiumNavigatorFragmentFxllayoutSingleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the returned binding always
    // wraps the inflated root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.readium_navigator_fragment_fxllayout_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadiumNavigatorFragmentFxllayoutSingleBinding bind(@NonNull View rootView) {
    // The cast runs before the web view lookup, so a root of another type throws
    // ClassCastException even when the child is present.
    R2FXLLayout r2FXLLayout = (R2FXLLayout) rootView;

    int id;
    missingId: {
      id = R.id.webViewSingle;
      R2BasicWebView webViewSingle = ViewBindings.findChildViewById(rootView, id);
      if (webViewSingle == null) {
        break missingId;
      }

      return new ReadiumNavigatorFragmentFxllayoutSingleBinding((R2FXLLayout) rootView, r2FXLLayout,
          webViewSingle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
