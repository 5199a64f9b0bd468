/*
 * Inflates activity_setting and binds twelve views with the LinearLayout root: five LinearLayout
 * rows, four RadioButtons and three TextViews. bind looks them up in the order of the fields,
 * which is alphabetical by id. It stops at the first view that is absent and throws a
 * NullPointerException with that id's resource name. inflate inflates without attaching, adds the
 * root to parent only when attachToParent is true, and then binds.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

/**
 * Holds the views of activity_setting; bind fails if the layout lacks one of them.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five layout fields are the LinearLayout containers found by id; their children are not
   * bound here.
   */
  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutCodeVersion;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutTimeNotification;

  @NonNull
  public final LinearLayout layoutWarning;

  /**
   * The four RadioButtons are bound one by one; nothing here links each yes button to its no
   * button or limits them to a single choice.
   */
  @NonNull
  public final RadioButton noButton;

  @NonNull
  public final RadioButton noSicksenseButton;

  /**
   * timeNotification, versionCode and versionName are TextViews for the caller to fill; binding
   * sets no text.
   */
  @NonNull
  public final TextView timeNotification;

  @NonNull
  public final TextView versionCode;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final RadioButton yesButton;

  @NonNull
  public final RadioButton yesSicksenseButton;

  /**
   * Takes every view already found, in field order; only bind calls it.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutAbout,
      @NonNull LinearLayout layoutCodeVersion, @NonNull LinearLayout layoutEmail,
      @NonNull LinearLayout layoutTimeNotification, @NonNull LinearLayout layoutWarning,
      @NonNull RadioButton noButton, @NonNull RadioButton noSicksenseButton,
      @NonNull TextView timeNotification, @NonNull TextView versionCode,
      @NonNull TextView versionName, @NonNull RadioButton yesButton,
      @NonNull RadioButton yesSicksenseButton) {
    this.rootView = rootView;
    this.layoutAbout = layoutAbout;
    this.layoutCodeVersion = layoutCodeVersion;
    this.layoutEmail = layoutEmail;
    this.layoutTimeNotification = layoutTimeNotification;
    this.layoutWarning = layoutWarning;
    this.noButton = noButton;
    this.noSicksenseButton = noSicksenseButton;
    this.timeNotification = timeNotification;
    this.versionCode = versionCode;
    this.versionName = versionName;
    this.yesButton = yesButton;
    this.yesSicksenseButton = yesSicksenseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This is the first lookup, so a layout without layoutAbout fails here before any other view
      // is checked.
      id = R.id.layoutAbout;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layoutCodeVersion;
      LinearLayout layoutCodeVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodeVersion == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutTimeNotification;
      LinearLayout layoutTimeNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeNotification == null) {
        break missingId;
      }

      id = R.id.layoutWarning;
      LinearLayout layoutWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarning == null) {
        break missingId;
      }

      // Lookups stay alphabetical, so the no buttons are checked before the TextViews and the yes
      // buttons come last; a layout lacking only yesSicksenseButton passes eleven checks before
      // failing.
      id = R.id.noButton;
      RadioButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.noSicksenseButton;
      RadioButton noSicksenseButton = ViewBindings.findChildViewById(rootView, id);
      if (noSicksenseButton == null) {
        break missingId;
      }

      id = R.id.timeNotification;
      TextView timeNotification = ViewBindings.findChildViewById(rootView, id);
      if (timeNotification == null) {
        break missingId;
      }

      id = R.id.versionCode;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.yesButton;
      RadioButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // This is the last check; if it fails, id holds R.id.yesSicksenseButton and the error names
      // it.
      id = R.id.yesSicksenseButton;
      RadioButton yesSicksenseButton = ViewBindings.findChildViewById(rootView, id);
      if (yesSicksenseButton == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the arguments follow the constructor's order, and the root
      // must be a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, layoutAbout, layoutCodeVersion, layoutEmail, layoutTimeNotification, layoutWarning, noButton, noSicksenseButton, timeNotification, versionCode, versionName, yesButton, yesSicksenseButton);
    }
    // For example, when both noButton and yesButton are absent, only noButton is named, since the
    // block breaks at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
