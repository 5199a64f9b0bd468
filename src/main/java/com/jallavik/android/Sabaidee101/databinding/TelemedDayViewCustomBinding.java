/*
 * Binds the telemed_day_view_custom layout, exposing a RelativeLayout root, the day_view TextView
 * and two nested RelativeLayouts, icon and selectedLayout. Both inflate overloads end in bind,
 * which resolves all three children in one pass before the private constructor stores them.
 * Afterwards the object only returns these fixed references.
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

public final class TelemedDayViewCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayView;

  /**
   * icon is typed as a RelativeLayout, not an image view. The icon element in the layout must
   * therefore be a RelativeLayout or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final RelativeLayout selectedLayout;

  private TelemedDayViewCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayView, @NonNull RelativeLayout icon,
      @NonNull RelativeLayout selectedLayout) {
    this.rootView = rootView;
    this.dayView = dayView;
    this.icon = icon;
    this.selectedLayout = selectedLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelemedDayViewCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelemedDayViewCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.telemed_day_view_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelemedDayViewCustomBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    // The order is day_view, icon, selectedLayout. If only selectedLayout is missing, the first
    // two lookups succeed, id is set to R.id.selectedLayout, and control jumps past the return to
    // the throw.
    missingId: {
      TextView dayView = ViewBindings.findChildViewById(rootView, R.id.day_view);
      if (dayView == null) {
        id = R.id.day_view;
        break missingId;
      }
      RelativeLayout icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }
      RelativeLayout selectedLayout = ViewBindings.findChildViewById(rootView, R.id.selectedLayout);
      if (selectedLayout == null) {
        id = R.id.selectedLayout;
        break missingId;
      }
      return new TelemedDayViewCustomBinding((RelativeLayout) rootView, dayView, icon,
          selectedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
