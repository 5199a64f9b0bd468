/*
 * Holds the views of the item_member_button layout: a LinearLayout root, the avatar image and the
 * user text. Both inflate overloads end in bind, which finds each child by id before it builds the
 * object, so any instance has all three fields set. Callers keep the instance and read the public
 * fields instead of calling findViewById again.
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

public final class ItemMemberButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView userText;

  private ItemMemberButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView userText) {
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
  public static ItemMemberButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it can still supply layout params to the root, while
    // attaching is done by the addView below; a true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_member_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first view not
    // found; for example, with avatar present and userText absent, the message ends with the
    // resource name of R.id.userText.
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

      // The cast throws ClassCastException when the supplied root is not a LinearLayout.
      return new ItemMemberButtonBinding((LinearLayout) rootView, avatar, userText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
