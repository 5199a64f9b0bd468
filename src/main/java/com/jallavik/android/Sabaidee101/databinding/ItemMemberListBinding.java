/*
 * Wraps the item_member_list layout: a LinearLayout root containing a LinearLayout child kept as
 * addView and a RecyclerView kept as memberListView. The inflate overloads build the tree and hand
 * its root to bind, which resolves both children by id and constructs the binding only if both are
 * present. A missing child raises an exception that names its resource id.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

public final class ItemMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addView;

  @NonNull
  public final RecyclerView memberListView;

  private ItemMemberListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addView,
      @NonNull RecyclerView memberListView) {
    this.rootView = rootView;
    this.addView = addView;
    this.memberListView = memberListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView gives the root the parent's layout params yet
    // attaches it only on request; requesting attachment with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberListBinding bind(@NonNull View rootView) {
    int id;
    // addView is searched before memberListView, and id records whichever search is under way, so
    // if both are absent the message names R.id.addView.
    missingId: {
      id = R.id.addView;
      LinearLayout addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.memberListView;
      RecyclerView memberListView = ViewBindings.findChildViewById(rootView, id);
      if (memberListView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemMemberListBinding((LinearLayout) rootView, addView, memberListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
