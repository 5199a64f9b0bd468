/*
 * Binds the widget_user_button layout, giving callers its LinearLayout root and two ImageViews,
 * avatar and selected, as final fields. Both inflate overloads lead to bind, which resolves the
 * children once; the binding holds no other state.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

public final class WidgetUserButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView selected;

  private WidgetUserButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView selected) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.selected = selected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetUserButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetUserButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own root, not parent.
    // That root is the view bind must receive for its cast and lookups to work.
    View root = inflater.inflate(R.layout.widget_user_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetUserButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    // avatar is checked before selected, so a layout lacking both reports avatar first. With
    // avatar present and selected absent, id becomes R.id.selected.
    missingId: {
      ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }
      ImageView selected = ViewBindings.findChildViewById(rootView, R.id.selected);
      if (selected == null) {
        id = R.id.selected;
        break missingId;
      }
      // Constructed only once both lookups returned non-null views.
      return new WidgetUserButtonBinding((LinearLayout) rootView, avatar, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
