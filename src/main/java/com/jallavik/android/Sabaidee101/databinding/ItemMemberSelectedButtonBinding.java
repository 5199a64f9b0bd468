/*
 * Gives typed access to the item_member_selected_button layout, a LinearLayout root with an avatar
 * image and a user text child. Both inflate overloads lead into bind, which looks up the two
 * children by id and returns a binding only when both are found. Its fields have the same names
 * and types as the plain member button's binding, so code can fill either one the same way.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

public final class ItemMemberSelectedButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView userText;

  private ItemMemberSelectedButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView userText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.userText = userText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberSelectedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberSelectedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it still gets the parent's layout params;
    // attachment happens through addView only when attachToParent is true, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.item_member_selected_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberSelectedButtonBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id holding the lookup that failed, so for a layout lacking
    // both views the message reports avatar, the first one tried.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.userText;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw.
      return new ItemMemberSelectedButtonBinding((LinearLayout) rootView, avatar, userText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
