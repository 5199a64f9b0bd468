/*
 * Gives typed access to one row of the item_symptom_select layout: two ImageViews (icon and
 * selected) and a TextView under a LinearLayout root. inflate creates the row, optionally adds it
 * to a parent, and hands the root to bind. bind looks up the three children in that order and
 * builds the binding only when all three exist. If one is missing, it throws a
 * NullPointerException with that view's resource name.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

/**
 * Holds the views of item_symptom_select; bind fails if the layout lacks one of them.
 */
public final class ItemSymptomSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final TextView text;

  private ItemSymptomSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView selected, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.selected = selected;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSymptomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the row unattached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSymptomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed through to the inflater; the row is attached only by the
    // addView below, so a null parent with true throws there.
    View root = inflater.inflate(R.layout.item_symptom_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ItemSymptomSelectBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    // Each lookup sets id before searching, so a break leaves the missing view's id in it for the
    // message below.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSymptomSelectBinding((LinearLayout) rootView, icon, selected, text);
    }
    // This converts the missing id into its full resource name; with icon and selected present but
    // text absent, the message names text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
