/*
 * Gives typed access to the views of the fragment_report layout. inflate builds the view tree and
 * passes its root to bind, which looks up six views under that root and keeps them in final
 * fields. The calendar, day label, next and previous buttons, the member chooser and the paged
 * view can all be used straight away. A binding is created only when all six views are found;
 * otherwise bind throws a NullPointerException that names the first missing view, and no object is
 * returned.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;
import com.jallavik.android.Sabaidee101.widget.ViewPagerCustomDuration;

/**
 * Holds the views of fragment_report; bind fails if the layout lacks one of them.
 */
public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton calendarBtn;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final ImageButton previousBtn;

  @NonNull
  public final LinearLayout userChooseView;

  @NonNull
  public final ViewPagerCustomDuration viewPager;

  private FragmentReportBinding(@NonNull LinearLayout rootView, @NonNull ImageButton calendarBtn,
      @NonNull TextView dayText, @NonNull ImageButton nextBtn, @NonNull ImageButton previousBtn,
      @NonNull LinearLayout userChooseView, @NonNull ViewPagerCustomDuration viewPager) {
    this.rootView = rootView;
    this.calendarBtn = calendarBtn;
    this.dayText = dayText;
    this.nextBtn = nextBtn;
    this.previousBtn = previousBtn;
    this.userChooseView = userChooseView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, with attach set to false, so the addView
    // below is the one place the root is attached. Passing true for attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor to the error
    // path. The id variable keeps the last id that was tried.
    missingId: {
      id = R.id.calendarBtn;
      ImageButton calendarBtn = ViewBindings.findChildViewById(rootView, id);
      if (calendarBtn == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.previousBtn;
      ImageButton previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      id = R.id.userChooseView;
      LinearLayout userChooseView = ViewBindings.findChildViewById(rootView, id);
      if (userChooseView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerCustomDuration viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; a root of any other type
      // throws ClassCastException here.
      return new FragmentReportBinding((LinearLayout) rootView, calendarBtn, dayText, nextBtn, previousBtn, userChooseView, viewPager);
    }
    // This is reached only through a break, so id is the first view that was not found. For
    // example, if calendarBtn and dayText exist but nextBtn does not, the message names nextBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
