/*
 * Holds typed references to the report-positive layout's FrameLayout root and its four required
 * child views, so callers reach them without their own id lookups. Both inflate overloads inflate
 * R.layout.fragment_report_positive and pass the result to bind, which looks up each child by id
 * and either builds the instance or throws, naming the first child it could not find. bind can
 * also be called directly on a view that was inflated elsewhere. Every field is final and is set
 * once in the private constructor.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

public final class FragmentReportPositiveBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed as FrameLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final TextView messageBox;

  @NonNull
  public final LinearLayout messageBoxWrapper;

  private FragmentReportPositiveBinding(@NonNull FrameLayout rootView, @NonNull Button closeButton,
      @NonNull RelativeLayout contentView, @NonNull TextView messageBox,
      @NonNull LinearLayout messageBoxWrapper) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentView = contentView;
    this.messageBox = messageBox;
    this.messageBoxWrapper = messageBoxWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportPositiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportPositiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachment is deferred, so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_report_positive, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportPositiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The checks run in field order and stop at the first miss, so if both contentView and
    // messageBox were absent, only contentView would be named.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.messageBox;
      TextView messageBox = ViewBindings.findChildViewById(rootView, id);
      if (messageBox == null) {
        break missingId;
      }

      id = R.id.messageBoxWrapper;
      LinearLayout messageBoxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (messageBoxWrapper == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root view is not a FrameLayout.
      return new FragmentReportPositiveBinding((FrameLayout) rootView, closeButton, contentView,
          messageBox, messageBoxWrapper);
    }
    // For example, if closeButton is found but contentView is absent, id still holds
    // R.id.contentView here, and getResourceName gives a name of the form package:id/contentView
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
