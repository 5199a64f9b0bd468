/*
 * Binds the activity_report_single_share layout, rooted in a RelativeLayout, to eighteen child
 * views. These include the app bar, toolbar, a RecyclerView, text views, image views and
 * RelativeLayouts used as buttons or sections. Data flows one way: inflate creates the tree from
 * the layout resource and calls bind. bind fetches each child by id in a fixed sequence and only
 * then calls the private constructor. The first child that cannot be found ends binding with a
 * NullPointerException naming its id. Every binding returned therefore has all eighteen fields
 * set. It shares thirteen id names with ActivityReportMultipleShareBinding and replaces the
 * mainSymptom group with fineReport, imageView, shareText, sparking and titleText.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jallavik.android.Sabaidee101.R;

public final class ActivityReportSingleShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * btnShare is a RelativeLayout, not a Button, so click handling attaches to the layout itself.
   */
  @NonNull
  public final RelativeLayout btnShare;

  @NonNull
  public final RelativeLayout canvas;

  @NonNull
  public final RelativeLayout checkedBodyBtn;

  @NonNull
  public final ImageView checkedBodyImage;

  @NonNull
  public final RelativeLayout checkedMentalBtn;

  @NonNull
  public final ImageView checkedMentalImage;

  @NonNull
  public final Button closeButton;

  /**
   * fineReport and sickReport are both RelativeLayouts. Code that toggles between them works with
   * plain ViewGroup methods.
   */
  @NonNull
  public final RelativeLayout fineReport;

  @NonNull
  public final ImageView imageView;

  /**
   * A RecyclerView shows nothing until it is given an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout selectedCategoryLayout;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final RelativeLayout sickReport;

  /**
   * An ImageView whose content comes from the layout or from caller code, since nothing here sets
   * it.
   */
  @NonNull
  public final ImageView sparking;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleTextSick;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup succeeded. Keeping it private means a binding can
   * never be built with a null view.
   */
  private ActivityReportSingleShareBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RelativeLayout btnShare, @NonNull RelativeLayout canvas,
      @NonNull RelativeLayout checkedBodyBtn, @NonNull ImageView checkedBodyImage,
      @NonNull RelativeLayout checkedMentalBtn, @NonNull ImageView checkedMentalImage,
      @NonNull Button closeButton, @NonNull RelativeLayout fineReport, @NonNull ImageView imageView,
      @NonNull RecyclerView listView, @NonNull LinearLayout selectedCategoryLayout,
      @NonNull TextView shareText, @NonNull RelativeLayout sickReport, @NonNull ImageView sparking,
      @NonNull TextView titleText, @NonNull TextView titleTextSick, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnShare = btnShare;
    this.canvas = canvas;
    this.checkedBodyBtn = checkedBodyBtn;
    this.checkedBodyImage = checkedBodyImage;
    this.checkedMentalBtn = checkedMentalBtn;
    this.checkedMentalImage = checkedMentalImage;
    this.closeButton = closeButton;
    this.fineReport = fineReport;
    this.imageView = imageView;
    this.listView = listView;
    this.selectedCategoryLayout = selectedCategoryLayout;
    this.shareText = shareText;
    this.sickReport = sickReport;
    this.sparking = sparking;
    this.titleText = titleText;
    this.titleTextSick = titleTextSick;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportSingleShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportSingleShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false. When attachToParent is
    // true, the addView below attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report_single_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportSingleShareBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    // Each step stores the id before searching for it, so the break path always knows which view
    // was missing. The return inside the block is only reached when all eighteen were found.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnShare;
      RelativeLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.canvas;
      RelativeLayout canvas = ViewBindings.findChildViewById(rootView, id);
      if (canvas == null) {
        break missingId;
      }

      id = R.id.checkedBodyBtn;
      RelativeLayout checkedBodyBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkedBodyBtn == null) {
        break missingId;
      }

      id = R.id.checkedBodyImage;
      ImageView checkedBodyImage = ViewBindings.findChildViewById(rootView, id);
      if (checkedBodyImage == null) {
        break missingId;
      }

      id = R.id.checkedMentalBtn;
      RelativeLayout checkedMentalBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkedMentalBtn == null) {
        break missingId;
      }

      id = R.id.checkedMentalImage;
      ImageView checkedMentalImage = ViewBindings.findChildViewById(rootView, id);
      if (checkedMentalImage == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // fineReport's check comes after closeButton. If both are absent, closeButton is reported
      // because it is checked earlier.
      id = R.id.fineReport;
      RelativeLayout fineReport = ViewBindings.findChildViewById(rootView, id);
      if (fineReport == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.selectedCategoryLayout;
      LinearLayout selectedCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategoryLayout == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.sickReport;
      RelativeLayout sickReport = ViewBindings.findChildViewById(rootView, id);
      if (sickReport == null) {
        break missingId;
      }

      // sparking is checked before titleText and titleTextSick. If sparking is missing, binding
      // stops here and the three later lookups never run.
      id = R.id.sparking;
      ImageView sparking = ViewBindings.findChildViewById(rootView, id);
      if (sparking == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleTextSick;
      TextView titleTextSick = ViewBindings.findChildViewById(rootView, id);
      if (titleTextSick == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ActivityReportSingleShareBinding((RelativeLayout) rootView, appBar, btnShare,
          canvas, checkedBodyBtn, checkedBodyImage, checkedMentalBtn, checkedMentalImage,
          closeButton, fineReport, imageView, listView, selectedCategoryLayout, shareText,
          sickReport, sparking, titleText, titleTextSick, toolbar);
    }
    // The int id is turned back into its resource name, for example "<package>:id/sparking". This
    // makes the failure name the view from the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
