/*
 * Wraps the item_telemed_appointment_waiting layout so callers reach its RelativeLayout root and
 * its time_description TextView as typed fields instead of searching the view tree. Both inflate
 * overloads end in bind, which resolves the child once; after that the instance only hands out
 * these fixed references.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

public final class ItemTelemedAppointmentWaitingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView timeDescription;

  private ItemTelemedAppointmentWaitingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView timeDescription) {
    this.rootView = rootView;
    this.timeDescription = timeDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTelemedAppointmentWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTelemedAppointmentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true. Passing parent
    // still lets it build layout params for the root, and the explicit addView below does the
    // attaching. With attachToParent true and a null parent, the addView call fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_telemed_appointment_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTelemedAppointmentWaitingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    missingId: {
      TextView timeDescription = ViewBindings.findChildViewById(rootView, R.id.time_description);
      if (timeDescription == null) {
        id = R.id.time_description;
        break missingId;
      }
      return new ItemTelemedAppointmentWaitingBinding((RelativeLayout) rootView, timeDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
