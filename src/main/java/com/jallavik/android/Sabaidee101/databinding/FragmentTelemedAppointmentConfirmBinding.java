/*
 * Binds the telemed appointment confirm layout, whose FrameLayout root carries a choose button,
 * header and footer containers, a list container, and two text labels. The inflate overloads
 * inflate R.layout.fragment_telemed_appointment_confirm and hand the root to bind. bind fetches
 * the six children by id in a fixed order and either returns the filled instance or throws a
 * NullPointerException naming the first id it could not find.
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

public final class FragmentTelemedAppointmentConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button chooseBtn;

  @NonNull
  public final RelativeLayout footerView;

  @NonNull
  public final LinearLayout headerView;

  /**
   * Despite its name, this is a RelativeLayout, so code that treats it like the RecyclerView
   * listView fields of the other appointment bindings will not compile against it.
   */
  @NonNull
  public final RelativeLayout listView;

  /**
   * Bound from R.id.time_description; the snake_case id differs from the field name.
   */
  @NonNull
  public final TextView timeDescription;

  /**
   * Bound from R.id.ward_name rather than an id spelled like the field.
   */
  @NonNull
  public final TextView wardName;

  private FragmentTelemedAppointmentConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull Button chooseBtn, @NonNull RelativeLayout footerView,
      @NonNull LinearLayout headerView, @NonNull RelativeLayout listView,
      @NonNull TextView timeDescription, @NonNull TextView wardName) {
    this.rootView = rootView;
    this.chooseBtn = chooseBtn;
    this.footerView = footerView;
    this.headerView = headerView;
    this.listView = listView;
    this.timeDescription = timeDescription;
    this.wardName = wardName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelemedAppointmentConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelemedAppointmentConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is deferred so that the returned view
    // is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_telemed_appointment_confirm, parent, false);
    // When this is true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelemedAppointmentConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookup order is chooseBtn, footerView, headerView, listView, time_description, ward_name; if
    // several are absent, only the earliest in this order is reported.
    missingId: {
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

      id = R.id.listView;
      RelativeLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.time_description;
      TextView timeDescription = ViewBindings.findChildViewById(rootView, id);
      if (timeDescription == null) {
        break missingId;
      }

      id = R.id.ward_name;
      TextView wardName = ViewBindings.findChildViewById(rootView, id);
      if (wardName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout, even when all six
      // children were found.
      return new FragmentTelemedAppointmentConfirmBinding((FrameLayout) rootView, chooseBtn,
          footerView, headerView, listView, timeDescription, wardName);
    }
    // For example, with every child present except time_description, id is R.id.time_description
    // here, and getResourceName yields package:id/time_description for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
