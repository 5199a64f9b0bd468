/*
 * Binds the activity_report_multiple_share layout, rooted in a RelativeLayout, to eighteen child
 * views. These include the app bar, toolbar, a RecyclerView, several RelativeLayouts used as
 * buttons or containers, and the views grouped under mainSymptom. inflate turns the layout
 * resource into a tree and hands it to bind. bind looks up every child by id in a fixed order.
 * Only after the last lookup succeeds does it call the private constructor. One absent view is
 * enough to throw a NullPointerException naming it, so a returned binding never has a null field.
 * Thirteen of these id names also appear in ActivityReportSingleShareBinding.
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

public final class ActivityReportMultipleShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as RelativeLayout, not Button, so callers get layout methods here. Any click listener
   * must be set on this layout.
   */
  @NonNull
  public final RelativeLayout btnShare;

  /**
   * Also a RelativeLayout. Its subtree is reachable through the ordinary ViewGroup methods.
   */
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

  /**
   * closeButton is a Button, unlike btnShare. A layout change that swaps either type would make
   * the lookup in bind return a view of a different class.
   */
  @NonNull
  public final Button closeButton;

  /**
   * Typed as RecyclerView, so callers must give it an adapter and a layout manager before it shows
   * items.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout mainSymptom;

  @NonNull
  public final ImageView mainSymptomIcon;

  @NonNull
  public final TextView mainSymptomNumText;

  @NonNull
  public final ImageView mainSymptomSelected;

  @NonNull
  public final TextView mainSymptomText;

  /**
   * A LinearLayout, so its children stack in one direction. Code that adds views to it works with
   * LinearLayout params.
   */
  @NonNull
  public final LinearLayout selectedCategoryLayout;

  @NonNull
  public final RelativeLayout sickReport;

  @NonNull
  public final TextView titleTextSick;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, and only reached from bind after all eighteen lookups succeed. Each public final
   * field therefore refers to one fixed view for the life of the binding.
   */
  private ActivityReportMultipleShareBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RelativeLayout btnShare, @NonNull RelativeLayout canvas,
      @NonNull RelativeLayout checkedBodyBtn, @NonNull ImageView checkedBodyImage,
      @NonNull RelativeLayout checkedMentalBtn, @NonNull ImageView checkedMentalImage,
      @NonNull Button closeButton, @NonNull RecyclerView listView, @NonNull RelativeLayout mainSymptom,
      @NonNull ImageView mainSymptomIcon, @NonNull TextView mainSymptomNumText,
      @NonNull ImageView mainSymptomSelected, @NonNull TextView mainSymptomText,
      @NonNull LinearLayout selectedCategoryLayout, @NonNull RelativeLayout sickReport,
      @NonNull TextView titleTextSick, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnShare = btnShare;
    this.canvas = canvas;
    this.checkedBodyBtn = checkedBodyBtn;
    this.checkedBodyImage = checkedBodyImage;
    this.checkedMentalBtn = checkedMentalBtn;
    this.checkedMentalImage = checkedMentalImage;
    this.closeButton = closeButton;
    this.listView = listView;
    this.mainSymptom = mainSymptom;
    this.mainSymptomIcon = mainSymptomIcon;
    this.mainSymptomNumText = mainSymptomNumText;
    this.mainSymptomSelected = mainSymptomSelected;
    this.mainSymptomText = mainSymptomText;
    this.selectedCategoryLayout = selectedCategoryLayout;
    this.sickReport = sickReport;
    this.titleTextSick = titleTextSick;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportMultipleShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportMultipleShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, which then only provides layout params. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report_multiple_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportMultipleShareBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding exactly the view that
    // failed. The code after the block reads it from there.
    missingId: {
      // appBar is checked first. If every view is missing, the error names appBar.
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

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The five mainSymptom views are checked one after another. If only mainSymptomText is
      // absent, the first four pass and the break carries mainSymptomText's id.
      id = R.id.mainSymptom;
      RelativeLayout mainSymptom = ViewBindings.findChildViewById(rootView, id);
      if (mainSymptom == null) {
        break missingId;
      }

      id = R.id.mainSymptomIcon;
      ImageView mainSymptomIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainSymptomIcon == null) {
        break missingId;
      }

      id = R.id.mainSymptomNumText;
      TextView mainSymptomNumText = ViewBindings.findChildViewById(rootView, id);
      if (mainSymptomNumText == null) {
        break missingId;
      }

      id = R.id.mainSymptomSelected;
      ImageView mainSymptomSelected = ViewBindings.findChildViewById(rootView, id);
      if (mainSymptomSelected == null) {
        break missingId;
      }

      id = R.id.mainSymptomText;
      TextView mainSymptomText = ViewBindings.findChildViewById(rootView, id);
      if (mainSymptomText == null) {
        break missingId;
      }

      id = R.id.selectedCategoryLayout;
      LinearLayout selectedCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategoryLayout == null) {
        break missingId;
      }

      id = R.id.sickReport;
      RelativeLayout sickReport = ViewBindings.findChildViewById(rootView, id);
      if (sickReport == null) {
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

      // The root is cast unchecked. A root that is not a RelativeLayout throws ClassCastException
      // here, after every child lookup has already passed.
      return new ActivityReportMultipleShareBinding((RelativeLayout) rootView, appBar, btnShare,
          canvas, checkedBodyBtn, checkedBodyImage, checkedMentalBtn, checkedMentalImage,
          closeButton, listView, mainSymptom, mainSymptomIcon, mainSymptomNumText,
          mainSymptomSelected, mainSymptomText, selectedCategoryLayout, sickReport, titleTextSick,
          toolbar);
    }
    // getResourceName turns the int id back into its "<package>:id/<name>" form, so the message
    // shows the layout's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
