/*
 * Binds the item_telemed_ward_grid layout, exposing its LinearLayout root plus two ImageViews
 * (avatar, checked) and the userText TextView as final fields. Callers either inflate, which
 * builds the tree and then calls bind, or pass an existing tree to bind directly. Either way every
 * field is resolved once and never changes.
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

public final class ItemTelemedWardGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView userText;

  private ItemTelemedWardGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView checked, @NonNull TextView userText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checked = checked;
    this.userText = userText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTelemedWardGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTelemedWardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_telemed_ward_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTelemedWardGridBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    // Lookups run in the order avatar, checked, userText, and only the first absent id is
    // reported. If avatar exists but checked and userText are both missing, id becomes
    // R.id.checked and the message ends with its resource name in package:type/entry form, ending
    // in id/checked.
    missingId: {
      ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }
      ImageView checked = ViewBindings.findChildViewById(rootView, R.id.checked);
      if (checked == null) {
        id = R.id.checked;
        break missingId;
      }
      TextView userText = ViewBindings.findChildViewById(rootView, R.id.userText);
      if (userText == null) {
        id = R.id.userText;
        break missingId;
      }
      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemTelemedWardGridBinding((LinearLayout) rootView, avatar, checked, userText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
