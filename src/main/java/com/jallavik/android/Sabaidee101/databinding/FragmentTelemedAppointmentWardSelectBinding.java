/*
 * Binds the telemed appointment ward-select layout, whose FrameLayout root holds a choose button,
 * header and footer containers, and a RecyclerView list. The inflate overloads inflate
 * R.layout.fragment_telemed_appointment_ward_select and pass the root to bind. bind looks up the
 * four children by id in a fixed order and either builds the instance or throws a
 * NullPointerException naming the first one missing.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

public final class FragmentTelemedAppointmentWardSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button chooseBtn;

  @NonNull
  public final RelativeLayout footerView;

  @NonNull
  public final LinearLayout headerView;

  /**
   * A RecyclerView; the binding holds only the reference, so any adapter or layout manager must be
   * set by the caller.
   */
  @NonNull
  public final RecyclerView listView;

  private FragmentTelemedAppointmentWardSelectBinding(@NonNull FrameLayout rootView,
      @NonNull Button chooseBtn, @NonNull RelativeLayout footerView,
      @NonNull LinearLayout headerView, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.chooseBtn = chooseBtn;
    this.footerView = footerView;
    this.headerView = headerView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelemedAppointmentWardSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so no parent layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelemedAppointmentWardSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the return value, which is what bind
    // searches for the children.
    View root = inflater.inflate(R.layout.fragment_telemed_appointment_ward_select, parent, false);
    // Callers that pass true must also pass a non-null parent, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelemedAppointmentWardSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The checks run in the order chooseBtn, footerView, headerView, listView, and the block is
    // left at the first id that is not found.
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

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new FragmentTelemedAppointmentWardSelectBinding((FrameLayout) rootView, chooseBtn,
          footerView, headerView, listView);
    }
    // For example, if chooseBtn and footerView are found but headerView is not, id is
    // R.id.headerView here, and the message ends with package:id/headerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
