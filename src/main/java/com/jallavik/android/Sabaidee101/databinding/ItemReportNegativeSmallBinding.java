/*
 * Binds the item_report_negative_small layout, a RelativeLayout root with five children: the
 * change-report text, the day text, the more-info text, a report LinearLayout and the symptom
 * text. The inflate overloads create the tree and call bind, which finds the five children by id
 * in declaration order. It returns a binding only when all five exist, and otherwise throws an
 * exception naming the first id it failed to find. The field set matches the positive small
 * binding's plus symptomText, so shared code can treat both alike apart from that field.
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

public final class ItemReportNegativeSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here the change-report control is a TextView, not a Button as in the full-size report
   * bindings, so only TextView members are available on it.
   */
  @NonNull
  public final TextView changeReportButton;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView moreInfoText;

  @NonNull
  public final LinearLayout reportView;

  @NonNull
  public final TextView symptomText;

  private ItemReportNegativeSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changeReportButton, @NonNull TextView dayText,
      @NonNull TextView moreInfoText, @NonNull LinearLayout reportView,
      @NonNull TextView symptomText) {
    this.rootView = rootView;
    this.changeReportButton = changeReportButton;
    this.dayText = dayText;
    this.moreInfoText = moreInfoText;
    this.reportView = reportView;
    this.symptomText = symptomText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportNegativeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportNegativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params without attaching; addView attaches
    // only on request and throws when the parent is null.
    View root = inflater.inflate(R.layout.item_report_negative_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportNegativeSmallBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the five searches, so after a break it holds the failing
    // one; with dayText missing, for instance, the message names R.id.dayText even if later views
    // are also absent.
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

      id = R.id.symptomText;
      TextView symptomText = ViewBindings.findChildViewById(rootView, id);
      if (symptomText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemReportNegativeSmallBinding((RelativeLayout) rootView, changeReportButton,
          dayText, moreInfoText, reportView, symptomText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
