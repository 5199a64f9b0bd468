/*
 * Binds the telemed appointment calendar layout: a FrameLayout root with a CalendarPickerView from
 * the timessquare library, a choose button, header and footer containers, and a ward name label.
 * The inflate overloads inflate R.layout.fragment_telemed_appointment_calendar and pass it to
 * bind. bind resolves all five children by id in a fixed order and builds the instance only if
 * every one is present; otherwise it throws naming the first one missing.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;
import com.squareup.timessquare.CalendarPickerView;

public final class FragmentTelemedAppointmentCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under R.id.calendar_view; the id is snake_case while the field is camelCase, so
   * search the layout for calendar_view, not calendarView.
   */
  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final Button chooseBtn;

  @NonNull
  public final RelativeLayout footerView;

  @NonNull
  public final LinearLayout headerView;

  /**
   * Bound from R.id.ward_name, which again differs in case style from the field name.
   */
  @NonNull
  public final TextView wardName;

  private FragmentTelemedAppointmentCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarPickerView calendarView, @NonNull Button chooseBtn,
      @NonNull RelativeLayout footerView, @NonNull LinearLayout headerView,
      @NonNull TextView wardName) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.chooseBtn = chooseBtn;
    this.footerView = footerView;
    this.headerView = headerView;
    this.wardName = wardName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelemedAppointmentCalendarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelemedAppointmentCalendarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, so bind searches the layout
    // itself and not a parent.
    View root = inflater.inflate(R.layout.fragment_telemed_appointment_calendar, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelemedAppointmentCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The checks run in the order calendar_view, chooseBtn, footerView, headerView, ward_name, and
    // only the first absent id reaches the error.
    missingId: {
      id = R.id.calendar_view;
      CalendarPickerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.chooseBtn;
      Button chooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseBtn == null) {
        break missingId;
      }

      id = R.id.footerView;
      RelativeLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ward_name;
      TextView wardName = ViewBindings.findChildViewById(rootView, id);
      if (wardName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentTelemedAppointmentCalendarBinding((FrameLayout) rootView, calendarView,
          chooseBtn, footerView, headerView, wardName);
    }
    // For example, if calendar_view and chooseBtn are found but footerView is not, id is
    // R.id.footerView here, and the message ends with package:id/footerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
