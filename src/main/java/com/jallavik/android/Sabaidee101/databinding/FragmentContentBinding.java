/*
 * Binds fragment_content: three TextView choices, a RecyclerView and a SwipeRefreshLayout under a
 * LinearLayout root. inflate builds the tree, and bind looks up the five children by id, so a
 * binding exists only when all of them are found.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds the views of fragment_content; bind fails if the layout lacks one of them.
 */
public final class FragmentContentBinding implements ViewBinding {
  /**
   * bind casts its root to LinearLayout; a root of another type throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * choice0Btn through choice2Btn share one type and are matched only by id, so renumbered ids in
   * the layout change which view each field holds without any error.
   */
  @NonNull
  public final TextView choice0Btn;

  @NonNull
  public final TextView choice1Btn;

  @NonNull
  public final TextView choice2Btn;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentContentBinding(@NonNull LinearLayout rootView, @NonNull TextView choice0Btn,
      @NonNull TextView choice1Btn, @NonNull TextView choice2Btn, @NonNull RecyclerView listView,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.choice0Btn = choice0Btn;
    this.choice1Btn = choice1Btn;
    this.choice2Btn = choice2Btn;
    this.listView = listView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attach, so the root's layout_ attributes get no parent to
    // build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so parent only shapes layout params. Attaching is done by hand
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.choice0Btn;
      TextView choice0Btn = ViewBindings.findChildViewById(rootView, id);
      if (choice0Btn == null) {
        break missingId;
      }

      id = R.id.choice1Btn;
      TextView choice1Btn = ViewBindings.findChildViewById(rootView, id);
      if (choice1Btn == null) {
        break missingId;
      }

      id = R.id.choice2Btn;
      TextView choice2Btn = ViewBindings.findChildViewById(rootView, id);
      if (choice2Btn == null) {
        break missingId;
      }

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

      return new FragmentContentBinding((LinearLayout) rootView, choice0Btn, choice1Btn, choice2Btn, listView, swipeLayout);
    }
    // With choice1Btn missing, the break leaves id at R.id.choice1Btn, and the exception text ends
    // with that entry's resource name. listView and swipeLayout are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
