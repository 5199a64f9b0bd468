/*
 * Binds the item_report_positive_small layout, a RelativeLayout root with the change-report text,
 * day text, more-info text and a report LinearLayout. The inflate overloads build the tree and
 * call bind, which finds the four children by id in order and returns a binding only if all exist.
 * A missing child ends in an exception naming its id. It mirrors the negative small binding except
 * that it has no symptomText.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

public final class ItemReportPositiveSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeReportButton;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView moreInfoText;

  @NonNull
  public final LinearLayout reportView;

  private ItemReportPositiveSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changeReportButton, @NonNull TextView dayText,
      @NonNull TextView moreInfoText, @NonNull LinearLayout reportView) {
    this.rootView = rootView;
    this.changeReportButton = changeReportButton;
    this.dayText = dayText;
    this.moreInfoText = moreInfoText;
    this.reportView = reportView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportPositiveSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportPositiveSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent supplies layout params, then attached with addView
    // only on request; that path throws if parent is null.
    View root = inflater.inflate(R.layout.item_report_positive_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportPositiveSmallBinding bind(@NonNull View rootView) {
    int id;
    // Because id changes just before each search, a break reports the view being searched; with
    // changeReportButton absent the message names it immediately and the other three ids are never
    // checked.
    missingId: {
      id = R.id.changeReportButton;
      TextView changeReportButton = ViewBindings.findChildViewById(rootView, id);
      if (changeReportButton == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.moreInfoText;
      TextView moreInfoText = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoText == null) {
        break missingId;
      }

      id = R.id.reportView;
      LinearLayout reportView = ViewBindings.findChildViewById(rootView, id);
      if (reportView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new ItemReportPositiveSmallBinding((RelativeLayout) rootView, changeReportButton,
          dayText, moreInfoText, reportView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
