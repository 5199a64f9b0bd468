/*
 * Gives typed access to the four required views of activity_telemed_registration: inflate builds
 * the tree and passes it to bind, which looks up each child by id and returns a binding only when
 * all four are present.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

/**
 * Holds the views of activity_telemed_registration; bind fails if the layout lacks one of them.
 */
public final class ActivityTelemedRegistrationBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root it receives to LinearLayout, so a root of another
   * type throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * editName and editTelephoneText share a type and are matched by id alone, so swapping their ids
   * in the layout swaps these fields with no error.
   */
  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editTelephoneText;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Button submitBtn;

  private ActivityTelemedRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editName, @NonNull EditText editTelephoneText, @NonNull Spinner spinner,
      @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.editName = editName;
    this.editTelephoneText = editTelephoneText;
    this.spinner = spinner;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTelemedRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no container supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTelemedRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_telemed_registration, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTelemedRegistrationBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editTelephoneText;
      EditText editTelephoneText = ViewBindings.findChildViewById(rootView, id);
      if (editTelephoneText == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      return new ActivityTelemedRegistrationBinding((LinearLayout) rootView, editName, editTelephoneText, spinner, submitBtn);
    }
    // id still holds the lookup that failed. For example, when editName and editTelephoneText were
    // found but spinner was not, it is R.id.spinner, and its resource name goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
