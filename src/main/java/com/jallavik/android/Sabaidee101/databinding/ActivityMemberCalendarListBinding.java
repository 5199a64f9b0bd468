/*
 * Inflates activity_member_calendar_list and binds its RecyclerView, listView, with the
 * LinearLayout root. inflate always inflates detached and adds the view to parent only when
 * attachToParent is true. bind throws a NullPointerException naming listView's resource when the
 * layout lacks that view.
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

/**
 * Holds the views of activity_member_calendar_list; bind fails if the layout lacks one of them.
 */
public final class ActivityMemberCalendarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RecyclerView shows nothing until a caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView listView;

  private ActivityMemberCalendarListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCalendarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_member_calendar_list, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivityMemberCalendarListBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // A root of a type other than LinearLayout fails here with a ClassCastException.
      return new ActivityMemberCalendarListBinding((LinearLayout) rootView, listView);
    }
    // When this line runs, id still holds R.id.listView, the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
