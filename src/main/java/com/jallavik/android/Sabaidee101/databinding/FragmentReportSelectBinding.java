/*
 * Binds the report-select layout, whose FrameLayout root has four required LinearLayout children
 * that are looked up by id once and kept in final public fields. The inflate overloads inflate
 * R.layout.fragment_report_select and hand the result to bind. bind then either returns a filled
 * instance or throws a NullPointerException naming the first child it could not find.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

public final class FragmentReportSelectBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout negativeView;

  @NonNull
  public final LinearLayout positiveView;

  @NonNull
  public final LinearLayout selectView;

  private FragmentReportSelectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentView, @NonNull LinearLayout negativeView,
      @NonNull LinearLayout positiveView, @NonNull LinearLayout selectView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.negativeView = negativeView;
    this.positiveView = positiveView;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root carries default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means the returned view is the layout's own root, which is the view bind
    // expects to search.
    View root = inflater.inflate(R.layout.fragment_report_select, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The lookup order is contentView, negativeView, positiveView, selectView; whichever is absent
    // first is the only one reported.
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.negativeView;
      LinearLayout negativeView = ViewBindings.findChildViewById(rootView, id);
      if (negativeView == null) {
        break missingId;
      }

      id = R.id.positiveView;
      LinearLayout positiveView = ViewBindings.findChildViewById(rootView, id);
      if (positiveView == null) {
        break missingId;
      }

      id = R.id.selectView;
      LinearLayout selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all the
      // children have been found.
      return new FragmentReportSelectBinding((FrameLayout) rootView, contentView, negativeView,
          positiveView, selectView);
    }
    // For example, if negativeView is missing, id is R.id.negativeView when the block is left, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
