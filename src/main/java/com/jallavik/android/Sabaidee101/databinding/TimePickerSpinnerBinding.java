/*
 * Wraps the time_picker_spinner layout so callers get its LinearLayout root and the single
 * TimePicker child as fields. inflate produces the tree and hands it to bind, which finds the
 * picker once. The picker's mode and values are not set here and come from the layout.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

public final class TimePickerSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimePicker timePicker;

  private TimePickerSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false regardless of the flag, so the inflater never adds the view itself
    // and addView runs at most once.
    View root = inflater.inflate(R.layout.time_picker_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerSpinnerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    missingId: {
      // findChildViewById searches the views below the root for timePicker and returns null when
      // it is absent. That sends control to the labeled block's exit with id set for the error
      // message.
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, R.id.timePicker);
      if (timePicker == null) {
        id = R.id.timePicker;
        break missingId;
      }
      return new TimePickerSpinnerBinding((LinearLayout) rootView, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
