/*
 * Inflates activity_member_first_time_onboarding and binds the androidx Toolbar found by
 * R.id.toolbar, keeping it with the LinearLayout root. inflate never lets the inflater attach; it
 * adds the view to parent itself when attachToParent is true and passes the root to bind. bind
 * throws a NullPointerException naming the id when the toolbar is absent.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

/**
 * Holds the views of activity_member_first_time_onboarding; bind fails if the layout lacks one of them.
 */
public final class ActivityMemberFirstTimeOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The androidx.appcompat Toolbar, not the platform android.widget.Toolbar, so it is the type
   * AppCompat's setSupportActionBar takes.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityMemberFirstTimeOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberFirstTimeOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberFirstTimeOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_member_first_time_onboarding, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivityMemberFirstTimeOnboardingBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityMemberFirstTimeOnboardingBinding((LinearLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
