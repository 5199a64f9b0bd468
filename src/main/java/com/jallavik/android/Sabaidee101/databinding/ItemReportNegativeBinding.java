/*
 * Holds the views of the item_report_negative layout: a FrameLayout root and eight children,
 * namely the avatar, two buttons, a header LinearLayout, a RecyclerView list, a RelativeLayout
 * share button, and the symptom and user-name texts. The inflate overloads build the tree and pass
 * its root to bind. bind resolves every child by id in a fixed order and constructs the object
 * only after all eight are found, so no field of an instance is null. The first absent child stops
 * the search and is named in the thrown exception.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class ItemReportNegativeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Unlike the small report layouts, where this id is a TextView, here it is typed as a Button;
   * findChildViewById returns whatever type the assignment asks for, so a view of another class
   * under this id throws ClassCastException.
   */
  @NonNull
  public final Button changeReportButton;

  @NonNull
  public final Button editDescription;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final RecyclerView listView;

  /**
   * Declared as a RelativeLayout rather than a Button, so callers attach click handling to the
   * layout container itself.
   */
  @NonNull
  public final RelativeLayout shareButton;

  @NonNull
  public final TextView symptomText;

  @NonNull
  public final TextView userName;

  private ItemReportNegativeBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull Button changeReportButton, @NonNull Button editDescription,
      @NonNull LinearLayout headerView, @NonNull RecyclerView listView,
      @NonNull RelativeLayout shareButton, @NonNull TextView symptomText,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.changeReportButton = changeReportButton;
    this.editDescription = editDescription;
    this.headerView = headerView;
    this.listView = listView;
    this.shareButton = shareButton;
    this.symptomText = symptomText;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so it takes the parent's layout params, then attached by
    // addView only when asked; a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_report_negative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportNegativeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, changeReportButton, editDescription, headerView, listView, shareButton,
    // symptomText, userName, and id is set before each, so only the first gap is reported; for
    // example, if headerView and userName are both absent, the message names headerView and
    // userName is never searched.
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

      id = R.id.symptomText;
      TextView symptomText = ViewBindings.findChildViewById(rootView, id);
      if (symptomText == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The constructor's argument order must match its parameter list, and the root cast throws
      // unless the layout's root is a FrameLayout.
      return new ItemReportNegativeBinding((FrameLayout) rootView, avatar, changeReportButton,
          editDescription, headerView, listView, shareButton, symptomText, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
