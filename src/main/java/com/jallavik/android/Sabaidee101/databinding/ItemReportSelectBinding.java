/*
 * Holds the views of the item_report_select layout: a FrameLayout root with an avatar image, two
 * LinearLayout choice controls named fineButton and sickButton, a RelativeLayout share control and
 * a user text. The inflate overloads create the tree and pass it to bind, which looks up the five
 * children by id in order. The binding is built only when every child is found, and otherwise an
 * exception names the first missing id. The two choice controls are layouts rather than Buttons,
 * so click handling is set on the containers.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

public final class ItemReportSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout fineButton;

  @NonNull
  public final RelativeLayout shareButton;

  @NonNull
  public final LinearLayout sickButton;

  @NonNull
  public final TextView userText;

  private ItemReportSelectBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout fineButton, @NonNull RelativeLayout shareButton,
      @NonNull LinearLayout sickButton, @NonNull TextView userText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fineButton = fineButton;
    this.shareButton = shareButton;
    this.sickButton = sickButton;
    this.userText = userText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent set the root's layout params without attaching it;
    // addView then attaches on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_report_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportSelectBinding bind(@NonNull View rootView) {
    int id;
    // Searches go avatar, fineButton, shareButton, sickButton, userText, with id assigned before
    // each, so with sickButton missing the message names R.id.sickButton after the first three
    // were found.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fineButton;
      LinearLayout fineButton = ViewBindings.findChildViewById(rootView, id);
      if (fineButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      RelativeLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.sickButton;
      LinearLayout sickButton = ViewBindings.findChildViewById(rootView, id);
      if (sickButton == null) {
        break missingId;
      }

      id = R.id.userText;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemReportSelectBinding((FrameLayout) rootView, avatar, fineButton, shareButton,
          sickButton, userText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
