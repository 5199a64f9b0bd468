/*
 * Binds the telemed appointment timeslot layout: a FrameLayout root with a choose button, header
 * and footer containers, a RecyclerView list, and a ward name label. The inflate overloads inflate
 * R.layout.fragment_telemed_appointment_timeslot and pass the root to bind. bind resolves the five
 * children by id in a fixed order and constructs the instance only when all of them are present;
 * otherwise it throws naming the first one missing.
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

public final class FragmentTelemedAppointmentTimeslotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button chooseBtn;

  @NonNull
  public final RelativeLayout footerView;

  @NonNull
  public final LinearLayout headerView;

  /**
   * A RecyclerView, so callers supply its adapter and layout manager; the binding only holds the
   * reference.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * Bound from R.id.ward_name, which is spelled differently from the field.
   */
  @NonNull
  public final TextView wardName;

  private FragmentTelemedAppointmentTimeslotBinding(@NonNull FrameLayout rootView,
      @NonNull Button chooseBtn, @NonNull RelativeLayout footerView,
      @NonNull LinearLayout headerView, @NonNull RecyclerView listView,
      @NonNull TextView wardName) {
    this.rootView = rootView;
    this.chooseBtn = chooseBtn;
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
  public static FragmentTelemedAppointmentTimeslotBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelemedAppointmentTimeslotBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value, which bind then
    // searches.
    View root = inflater.inflate(R.layout.fragment_telemed_appointment_timeslot, parent, false);
    // A true flag with a null parent fails at addView, so attaching callers must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelemedAppointmentTimeslotBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The checks run in the order chooseBtn, footerView, headerView, listView, ward_name, and the
    // first miss ends the block.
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
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ward_name;
      TextView wardName = ViewBindings.findChildViewById(rootView, id);
      if (wardName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentTelemedAppointmentTimeslotBinding((FrameLayout) rootView, chooseBtn,
          footerView, headerView, listView, wardName);
    }
    // For example, if listView is missing, id is R.id.listView when the block is left, so the
    // message ends with package:id/listView, even if ward_name is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
