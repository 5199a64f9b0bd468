/*
 * Inflates activity_report_suggestion and binds its two image views, adviceImage and icon, with
 * the LinearLayout root. bind checks adviceImage before icon and throws a NullPointerException
 * with the resource name of the first id that is absent. inflate adds the root to parent only when
 * attachToParent is true.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

/**
 * Holds the views of activity_report_suggestion; bind fails if the layout lacks one of them.
 */
public final class ActivityReportSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adviceImage;

  @NonNull
  public final ImageView icon;

  private ActivityReportSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adviceImage, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.adviceImage = adviceImage;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but false for attaching, so the view is
    // attached at most once, by the addView below.
    View root = inflater.inflate(R.layout.activity_report_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivityReportSuggestionBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.adviceImage;
      ImageView adviceImage = ViewBindings.findChildViewById(rootView, id);
      if (adviceImage == null) {
        break missingId;
      }

      // Checked only after adviceImage was found; a failure here reports icon's id.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout.
      return new ActivityReportSuggestionBinding((LinearLayout) rootView, adviceImage, icon);
    }
    // getResourceName returns package:type/entry, so the message ends in something like :id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
