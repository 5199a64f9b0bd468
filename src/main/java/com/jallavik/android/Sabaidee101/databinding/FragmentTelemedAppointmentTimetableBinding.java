/*
 * Binds the telemed appointment timetable layout, whose FrameLayout root holds a choose button, a
 * date text, header and footer containers, a RecyclerView list, and a ward name label. The inflate
 * overloads inflate R.layout.fragment_telemed_appointment_timetable and hand the root to bind.
 * bind fetches the six children by id in a fixed order, returns the filled instance if all are
 * found, and otherwise throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

public final class FragmentTelemedAppointmentTimetableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button chooseBtn;

  /**
   * Bound from R.id.date_select; the snake_case id differs from the camelCase field, so search the
   * layout for date_select.
   */
  @NonNull
  public final TextView dateSelect;

  @NonNull
  public final RelativeLayout footerView;

  @NonNull
  public final LinearLayout headerView;

  /**
   * A RecyclerView whose adapter and layout manager are left to the caller; the binding only keeps
   * the reference.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * Bound from R.id.ward_name.
   */
  @NonNull
  public final TextView wardName;

  private FragmentTelemedAppointmentTimetableBinding(@NonNull FrameLayout rootView,
      @NonNull Button chooseBtn, @NonNull TextView dateSelect, @NonNull RelativeLayout footerView,
      @NonNull LinearLayout headerView, @NonNull RecyclerView listView,
      @NonNull TextView wardName) {
    this.rootView = rootView;
    this.chooseBtn = chooseBtn;
    this.dateSelect = dateSelect;
    this.footerView = footerView;
    this.headerView = headerView;
    this.listView = listView;
    this.wardName = wardName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelemedAppointmentTimetableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelemedAppointmentTimetableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attachment happens in the next step, so the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.fragment_telemed_appointment_timetable, parent, false);
    // If this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelemedAppointmentTimetableBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookup order is chooseBtn, date_select, footerView, headerView, listView, ward_name; only
    // the first absent id reaches the error message.
    missingId: {
      id = R.id.chooseBtn;
      Button chooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseBtn == null) {
        break missingId;
      }

      id = R.id.date_select;
      TextView dateSelect = ViewBindings.findChildViewById(rootView, id);
      if (dateSelect == null) {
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

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ward_name;
      TextView wardName = ViewBindings.findChildViewById(rootView, id);
      if (wardName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new FragmentTelemedAppointmentTimetableBinding((FrameLayout) rootView, chooseBtn,
          dateSelect, footerView, headerView, listView, wardName);
    }
    // For example, if chooseBtn is present but date_select is not, id still holds
    // R.id.date_select, and getResourceName gives package:id/date_select for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
