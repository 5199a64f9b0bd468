/*
 * Binds fragment_member_form, a ScrollView root with four Spinners, two EditTexts, an ImageView
 * and a Button. inflate builds the tree, and bind looks up all eight children by id in a fixed
 * order. A binding is made only when every child is present; otherwise the first missing id is
 * reported.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

/**
 * Holds the views of fragment_member_form; bind fails if the layout lacks one of them.
 */
public final class FragmentMemberFormBinding implements ViewBinding {
  /**
   * bind casts its root to ScrollView. A root of any other type throws a ClassCastException, and
   * only after all eight lookups have succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The four Spinner fields are told apart only by id, so an id mix-up in the layout puts the
   * wrong spinner in a field with no error.
   */
  @NonNull
  public final Spinner amphoeSpinner;

  @NonNull
  public final ImageView avatarSelectBtn;

  @NonNull
  public final EditText editDiseaseText;

  @NonNull
  public final EditText editName;

  @NonNull
  public final Spinner provinceSpinner;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final Spinner tambonSpinner;

  /**
   * Arguments run in the same order as the lookups. Several share a type (four Spinner, two
   * EditText), so swapped arguments of one type still compile.
   */
  private FragmentMemberFormBinding(@NonNull ScrollView rootView, @NonNull Spinner amphoeSpinner,
      @NonNull ImageView avatarSelectBtn, @NonNull EditText editDiseaseText,
      @NonNull EditText editName, @NonNull Spinner provinceSpinner, @NonNull Spinner spinner,
      @NonNull Button submitBtn, @NonNull Spinner tambonSpinner) {
    this.rootView = rootView;
    this.amphoeSpinner = amphoeSpinner;
    this.avatarSelectBtn = avatarSelectBtn;
    this.editDiseaseText = editDiseaseText;
    this.editName = editName;
    this.provinceSpinner = provinceSpinner;
    this.spinner = spinner;
    this.submitBtn = submitBtn;
    this.tambonSpinner = tambonSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so no container's layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. The view is added below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_member_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static FragmentMemberFormBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.amphoeSpinner;
      Spinner amphoeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (amphoeSpinner == null) {
        break missingId;
      }

      id = R.id.avatarSelectBtn;
      ImageView avatarSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectBtn == null) {
        break missingId;
      }

      id = R.id.editDiseaseText;
      EditText editDiseaseText = ViewBindings.findChildViewById(rootView, id);
      if (editDiseaseText == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.provinceSpinner;
      Spinner provinceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (provinceSpinner == null) {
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

      id = R.id.tambonSpinner;
      Spinner tambonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tambonSpinner == null) {
        break missingId;
      }

      return new FragmentMemberFormBinding((ScrollView) rootView, amphoeSpinner, avatarSelectBtn, editDiseaseText, editName, provinceSpinner, spinner, submitBtn, tambonSpinner);
    }
    // For example, with provinceSpinner missing, the four views before it were found, id is
    // R.id.provinceSpinner, and spinner, submitBtn and tambonSpinner are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
