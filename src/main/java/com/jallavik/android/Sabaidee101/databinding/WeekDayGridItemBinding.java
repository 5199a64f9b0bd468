/*
 * Binds the week_day_grid_item layout, exposing its RelativeLayout root and the daytext TextView
 * as final fields. Construction happens only through inflate or bind, and bind refuses to build an
 * instance unless daytext is present.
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

public final class WeekDayGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView daytext;

  private WeekDayGridItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView daytext) {
    this.rootView = rootView;
    this.daytext = daytext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekDayGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params are derived from a container. attachToParent
    // must stay false here, since a null parent could not take addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekDayGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.week_day_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekDayGridItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    missingId: {
      TextView daytext = ViewBindings.findChildViewById(rootView, R.id.daytext);
      if (daytext == null) {
        id = R.id.daytext;
        break missingId;
      }
      return new WeekDayGridItemBinding((RelativeLayout) rootView, daytext);
    }
    // Only reachable when daytext was not found; the resource name lookup turns R.id.daytext into
    // its readable form for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
