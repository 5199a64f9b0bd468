/*
 * Binds the activity_report_description_form layout, rooted in a RelativeLayout, to its app bar,
 * toolbar, description icon, text field and submit button. inflate creates the tree from the
 * layout resource, optionally adds it to a parent, and passes it to bind. bind resolves all five
 * children by id in a fixed order before building the instance. A missing view aborts with a
 * NullPointerException that names it. Because of this, code holding a binding can use every field
 * without a null check.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jallavik.android.Sabaidee101.R;

public final class ActivityReportDescriptionFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView descriptionIcon;

  @NonNull
  public final EditText reportDescription;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so bind is the only way to get an instance. This keeps the rule
   * that all five view fields were found.
   */
  private ActivityReportDescriptionFormBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView descriptionIcon,
      @NonNull EditText reportDescription, @NonNull Button submitBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.descriptionIcon = descriptionIcon;
    this.reportDescription = reportDescription;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportDescriptionFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportDescriptionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when a parent is given, so the parent only shapes the
    // layout params. The addView call below is what attaches it.
    View root = inflater.inflate(R.layout.activity_report_description_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportDescriptionFormBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The lookup order decides which id the error reports. For example, if descriptionIcon and
      // submitBtn are both absent, descriptionIcon is checked first and is the one named.
      id = R.id.descriptionIcon;
      ImageView descriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIcon == null) {
        break missingId;
      }

      id = R.id.reportDescription;
      EditText reportDescription = ViewBindings.findChildViewById(rootView, id);
      if (reportDescription == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned views. The root cast throws
      // ClassCastException if it is not a RelativeLayout.
      return new ActivityReportDescriptionFormBinding((RelativeLayout) rootView, appBar,
          descriptionIcon, reportDescription, submitBtn, toolbar);
    }
    // Only the last id assigned before the break reaches here, so the message names a single view.
    // An example is "Missing required view with ID: <package>:id/submitBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
