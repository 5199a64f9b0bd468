/*
 * Binds fragment_home, a FrameLayout root holding a RecyclerView listView and a SwipeRefreshLayout
 * swipeLayout. inflate builds the tree, and bind checks both children before the private
 * constructor stores them.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

/**
 * Holds the views of fragment_home; bind fails if the layout lacks one of them.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * bind casts to FrameLayout, so a root of another type throws a ClassCastException there rather
   * than a missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Only bind calls this, after checking that each view is non-null.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listView,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so no layout params are built for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new FragmentHomeBinding((FrameLayout) rootView, listView, swipeLayout);
    }
    // listView is looked up before swipeLayout, so if both are absent the message names only
    // listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
