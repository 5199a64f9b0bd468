/*
 * Inflates activity_member_calendar and looks up its calendar picker and share button, keeping
 * both with the LinearLayout root. bind checks calendar_view first and shareButton second, so when
 * both are absent the error names calendar_view. inflate attaches to parent only when
 * attachToParent is true, and in that case a null parent throws.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;
import com.squareup.timessquare.CalendarPickerView;

/**
 * Holds the views of activity_member_calendar; bind fails if the layout lacks one of them.
 */
public final class ActivityMemberCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarPickerView calendarView;

  /**
   * The share control is a RelativeLayout in this layout; callers that need a click listener set
   * it on this view.
   */
  @NonNull
  public final RelativeLayout shareButton;

  private ActivityMemberCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarPickerView calendarView, @NonNull RelativeLayout shareButton) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_member_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivityMemberCalendarBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.calendar_view;
      CalendarPickerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // Reached only after calendar_view was found; id now holds the id that is reported if this
      // lookup fails.
      id = R.id.shareButton;
      RelativeLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Both views were found; the cast still needs the root to be a LinearLayout.
      return new ActivityMemberCalendarBinding((LinearLayout) rootView, calendarView, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
