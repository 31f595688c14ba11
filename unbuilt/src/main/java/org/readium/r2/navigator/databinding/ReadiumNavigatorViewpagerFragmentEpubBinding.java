/*
 * Binds the EPUB page layout, a CoordinatorLayout root with one R2WebView child. inflate inflates
 * the tree and passes its root to bind, which requires the web view by id and throws
 * NullPointerException naming the id when it is missing.
 */
package org.readium.r2.navigator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;

import org.readium.r2.navigator.R;
import org.readium.r2.navigator.R2WebView;

public final class ReadiumNavigatorViewpagerFragmentEpubBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final R2WebView webView;

  private ReadiumNavigatorViewpagerFragmentEpubBinding(@NonNull CoordinatorLayout rootView,
      @NonNull R2WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ReadiumNavigatorViewpagerFragmentEpubBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadiumNavigatorViewpagerFragmentEpubBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned binding wraps the layout root; addView attaches it only
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.readium_navigator_viewpager_fragment_epub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadiumNavigatorViewpagerFragmentEpubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      // The lookup comes first and the root is cast only when constructing, so a missing web view
      // is reported before a wrong root type could throw ClassCastException.
      R2WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ReadiumNavigatorViewpagerFragmentEpubBinding((CoordinatorLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
