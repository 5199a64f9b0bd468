/*
 * Binds the item_telemed_ward_slot layout, handing out its RelativeLayout root, the checked
 * ImageView and the time_description TextView as typed final fields. inflate builds the view tree
 * and delegates to bind, which must find both children before it constructs an instance.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

public final class ItemTelemedWardSlotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView timeDescription;

  private ItemTelemedWardSlotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checked,
      @NonNull TextView timeDescription) {
    this.rootView = rootView;
    this.checked = checked;
    this.timeDescription = timeDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTelemedWardSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTelemedWardSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is left false, so the inflater uses parent only to derive layout params.
    // Attaching is done by addView when requested, and bind runs on the root whether or not it was
    // attached.
    View root = inflater.inflate(R.layout.item_telemed_ward_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTelemedWardSlotBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    // checked is searched before time_description, so a tree lacking both reports only checked;
    // adding that id then surfaces the next missing one.
    missingId: {
      ImageView checked = ViewBindings.findChildViewById(rootView, R.id.checked);
      if (checked == null) {
        id = R.id.checked;
        break missingId;
      }
      TextView timeDescription = ViewBindings.findChildViewById(rootView, R.id.time_description);
      if (timeDescription == null) {
        id = R.id.time_description;
        break missingId;
      }
      return new ItemTelemedWardSlotBinding((RelativeLayout) rootView, checked, timeDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
