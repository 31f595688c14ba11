/*
 * Binds the view-pager layout, a ConstraintLayout root holding an R2ViewPager child. Inflating
 * goes through inflate, which hands the new root to bind; bind casts the root, finds the pager by
 * id and throws NullPointerException with the resource name when it is missing.
 */
package org.readium.r2.navigator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import org.readium.r2.navigator.R;
import org.readium.r2.navigator.pager.R2ViewPager;

public final class ReadiumNavigatorViewpagerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView; both come from casting the root view passed to bind.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final R2ViewPager resourcePager;

  private ReadiumNavigatorViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull R2ViewPager resourcePager) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.resourcePager = resourcePager;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ReadiumNavigatorViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view stays detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadiumNavigatorViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params during inflation; the view is attached
    // afterwards by addView when attachToParent is set.
    View root = inflater.inflate(R.layout.readium_navigator_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadiumNavigatorViewpagerBinding bind(@NonNull View rootView) {
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.resourcePager;
      R2ViewPager resourcePager = ViewBindings.findChildViewById(rootView, id);
      if (resourcePager == null) {
        break missingId;
      }

      return new ReadiumNavigatorViewpagerBinding((ConstraintLayout) rootView, constraintLayout,
          resourcePager);
    }
    // Reached only by the break, when resourcePager was not found; id still holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
