/*
 * Wraps the item_report_positive layout: a RelativeLayout root with seven children, the avatar,
 * two buttons, a header LinearLayout, a RecyclerView list, a RelativeLayout share button and the
 * user-name text. Both inflate overloads build the tree and delegate to bind, which resolves each
 * child by id and builds the object only when all seven are present. The set matches the negative
 * report binding minus symptomText, but the root here is a RelativeLayout rather than a
 * FrameLayout, so getRoot returns different types for the two.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

public final class ItemReportPositiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button changeReportButton;

  @NonNull
  public final Button editDescription;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final RecyclerView listView;

  /**
   * The share control is a RelativeLayout, so any click handling goes on that container and no
   * Button methods are available on it.
   */
  @NonNull
  public final RelativeLayout shareButton;

  @NonNull
  public final TextView userName;

  private ItemReportPositiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull Button changeReportButton, @NonNull Button editDescription,
      @NonNull LinearLayout headerView, @NonNull RecyclerView listView,
      @NonNull RelativeLayout shareButton, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.changeReportButton = changeReportButton;
    this.editDescription = editDescription;
    this.headerView = headerView;
    this.listView = listView;
    this.shareButton = shareButton;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportPositiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportPositiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent can still size it; addView attaches it
    // afterward when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_report_positive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportPositiveBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in declaration order with id updated first, so the exception reports the
    // earliest missing view; if only userName is absent, the six earlier views are all found
    // before the message names R.id.userName.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.changeReportButton;
      Button changeReportButton = ViewBindings.findChildViewById(rootView, id);
      if (changeReportButton == null) {
        break missingId;
      }

      id = R.id.editDescription;
      Button editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      RelativeLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // A root of a type other than RelativeLayout makes this cast throw.
      return new ItemReportPositiveBinding((RelativeLayout) rootView, avatar, changeReportButton,
          editDescription, headerView, listView, shareButton, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
