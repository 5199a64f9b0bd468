/*
 * Wraps the root of the sick-sense onboarding layout, which exposes no child views by id, so
 * binding only checks the root for null and casts it to FrameLayout.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jallavik.android.Sabaidee101.R;

public final class FragmentReportSickSenseOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentReportSickSenseOnboardingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportSickSenseOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportSickSenseOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root; any attachment happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_report_sick_sense_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportSickSenseOnboardingBinding bind(@NonNull View rootView) {
    // Because there are no children to look up, this null check and the cast below are the only
    // ways bind can fail; a null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentReportSickSenseOnboardingBinding((FrameLayout) rootView);
  }
}
