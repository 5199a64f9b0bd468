/*
 * Gives typed access to the views of the activity_telemed_appointment_list layout. Both inflate
 * methods build the view tree and hand it to bind. bind finds the five required children by id and
 * passes them with the root to the private constructor, so a binding either holds all five views
 * or is not created.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

/**
 * Holds the views of activity_telemed_appointment_list; bind fails if the layout lacks one of them.
 */
public final class ActivityTelemedAppointmentListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * FrameLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button acceptPrivacyBtn;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Private, so bind is the only caller, and the null checks there are what keep every field
   * non-null.
   */
  private ActivityTelemedAppointmentListBinding(@NonNull FrameLayout rootView,
      @NonNull Button acceptPrivacyBtn, @NonNull TextView emptyText,
      @NonNull RecyclerView listView, @NonNull LinearLayout privacyLayout,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.acceptPrivacyBtn = acceptPrivacyBtn;
    this.emptyText = emptyText;
    this.listView = listView;
    this.privacyLayout = privacyLayout;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTelemedAppointmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container turns the root's layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTelemedAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached, so parent only supplies matching layout params;
    // attaching happens by hand below. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_telemed_appointment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTelemedAppointmentListBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.acceptPrivacyBtn;
      Button acceptPrivacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptPrivacyBtn == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new ActivityTelemedAppointmentListBinding((FrameLayout) rootView, acceptPrivacyBtn, emptyText, listView, privacyLayout, swipeLayout);
    }
    // Reached only through a break. id then holds the first missing view in lookup order: with
    // emptyText and listView both absent it is R.id.emptyText, and getResourceName turns it into a
    // package:id/emptyText name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
