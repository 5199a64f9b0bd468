/*
 * Binds the activity_onboarding layout, whose root must be a FrameLayout, to a CirclePageIndicator
 * and a TextView found by id. Both inflate overloads end in bind, which checks that every required
 * child exists before the private constructor runs. Any binding returned therefore has non-null
 * fields. The first view that cannot be found stops binding with a NullPointerException carrying
 * that view's resource name.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final TextView textView;

  private ActivityOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull CirclePageIndicator indicator, @NonNull TextView textView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, so asking
    // to attach with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.indicator;
      // indicator is looked up first, so if both views are absent the error names indicator, not
      // textView.
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a tree whose root is not a FrameLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityOnboardingBinding((FrameLayout) rootView, indicator, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
