/*
 * Binds the item_member_grid layout, whose LinearLayout root holds an avatar image and a user
 * text. The inflate overloads create the view tree and pass its root to bind, which finds both
 * children by id and builds the object only when both exist. Any missing child instead ends in an
 * exception naming that child's id.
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

public final class ItemMemberGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView userText;

  private ItemMemberGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView userText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.userText = userText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when a parent is given, so the parent only shapes the
    // root's layout params; the explicit addView then attaches it, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_member_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberGridBinding bind(@NonNull View rootView) {
    int id;
    // Children are searched in field order, avatar then userText, and id is updated before each
    // search, so the exception after the block names the first one that was absent.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.userText;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new ItemMemberGridBinding((LinearLayout) rootView, avatar, userText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
