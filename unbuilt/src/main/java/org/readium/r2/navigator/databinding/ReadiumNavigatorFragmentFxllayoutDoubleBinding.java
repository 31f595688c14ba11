/*
 * Binds the double-page fixed-layout view tree, an R2FXLLayout root with two R2BasicWebView
 * children. inflate inflates the layout and passes its root to bind, which finds both web views by
 * id; a missing one raises NullPointerException naming its id.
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

public final class ReadiumNavigatorFragmentFxllayoutDoubleBinding {
  @NonNull
  private final R2FXLLayout rootView;

  @NonNull
  public final R2BasicWebView firstWebView;

  /**
   * Same instance as rootView: bind casts the root view itself, not a child, to fill this field.
   */
  @NonNull
  public final R2FXLLayout r2FXLLayout;

  @NonNull
  public final R2BasicWebView secondWebView;

  private ReadiumNavigatorFragmentFxllayoutDoubleBinding(@NonNull R2FXLLayout rootView,
      @NonNull R2BasicWebView firstWebView, @NonNull R2FXLLayout r2FXLLayout,
      @NonNull R2BasicWebView secondWebView) {
    this.rootView = rootView;
    this.firstWebView = firstWebView;
    this.r2FXLLayout = r2FXLLayout;
    this.secondWebView = secondWebView;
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
  public static ReadiumNavigatorFragmentFxllayoutDoubleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadiumNavigatorFragmentFxllayoutDoubleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own top view; parent only
    // supplies layout params, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.readium_navigator_fragment_fxllayout_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadiumNavigatorFragmentFxllayoutDoubleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it holding the first missing id: if
    // firstWebView is absent, secondWebView is never searched.
    missingId: {
      id = R.id.firstWebView;
      R2BasicWebView firstWebView = ViewBindings.findChildViewById(rootView, id);
      if (firstWebView == null) {
        break missingId;
      }

      R2FXLLayout r2FXLLayout = (R2FXLLayout) rootView;

      id = R.id.secondWebView;
      R2BasicWebView secondWebView = ViewBindings.findChildViewById(rootView, id);
      if (secondWebView == null) {
        break missingId;
      }

      return new ReadiumNavigatorFragmentFxllayoutDoubleBinding((R2FXLLayout) rootView,
          firstWebView, r2FXLLayout, secondWebView);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
