/*
 * Binds content_member_info, whose root is a merge, so its views end up directly in a parent the
 * caller supplies. inflate adds the views to that parent, and bind then looks up ten required
 * children inside it. The binding's root is that parent itself, not a view from this layout.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

/**
 * Holds the views of content_member_info; bind fails if the layout lacks one of them.
 */
public final class ContentMemberInfoBinding implements ViewBinding {
  /**
   * A plain View rather than a layout type: it is whatever parent or view was passed in, and bind
   * does no cast, so any root type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView amphoeText;

  @NonNull
  public final ImageView avatarSelectBtn;

  @NonNull
  public final TextView birthYearText;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final TextView moreInfoText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView provinceText;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView tambonText;

  /**
   * Arguments follow bind's lookup order. All but avatarSelectBtn are TextView, so two swapped
   * TextView arguments still compile and land in the wrong fields.
   */
  private ContentMemberInfoBinding(@NonNull View rootView, @NonNull TextView amphoeText,
      @NonNull ImageView avatarSelectBtn, @NonNull TextView birthYearText,
      @NonNull TextView deleteBtn, @NonNull TextView editBtn, @NonNull TextView moreInfoText,
      @NonNull TextView nameText, @NonNull TextView provinceText, @NonNull TextView submitBtn,
      @NonNull TextView tambonText) {
    this.rootView = rootView;
    this.amphoeText = amphoeText;
    this.avatarSelectBtn = avatarSelectBtn;
    this.birthYearText = birthYearText;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.moreInfoText = moreInfoText;
    this.nameText = nameText;
    this.provinceText = provinceText;
    this.submitBtn = submitBtn;
    this.tambonText = tambonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument inflate: LayoutInflater rejects a merge layout without a parent, so
   * parent must be non-null here.
   */
  @NonNull
  public static ContentMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's root is a merge: its views join the parent, which becomes the root here.
    inflater.inflate(R.layout.content_member_info, parent);
    // bind searches the whole parent, which may already hold other children. Inflating twice into
    // one parent adds a second copy of all ten views.
    return bind(parent);
  }

  @NonNull
  public static ContentMemberInfoBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.amphoeText;
      TextView amphoeText = ViewBindings.findChildViewById(rootView, id);
      if (amphoeText == null) {
        break missingId;
      }

      id = R.id.avatarSelectBtn;
      ImageView avatarSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectBtn == null) {
        break missingId;
      }

      id = R.id.birthYearText;
      TextView birthYearText = ViewBindings.findChildViewById(rootView, id);
      if (birthYearText == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.editBtn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.moreInfoText;
      TextView moreInfoText = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.provinceText;
      TextView provinceText = ViewBindings.findChildViewById(rootView, id);
      if (provinceText == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tambonText;
      TextView tambonText = ViewBindings.findChildViewById(rootView, id);
      if (tambonText == null) {
        break missingId;
      }

      return new ContentMemberInfoBinding(rootView, amphoeText, avatarSelectBtn, birthYearText, deleteBtn, editBtn, moreInfoText, nameText, provinceText, submitBtn, tambonText);
    }
    // The first id missing in lookup order is reported, taking its name from the root's resources.
    // For example, it is R.id.birthYearText when amphoeText and avatarSelectBtn were found but
    // birthYearText was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
