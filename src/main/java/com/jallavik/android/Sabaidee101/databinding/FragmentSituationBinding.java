/*
 * Binds the situation layout, whose FrameLayout root holds a single required WebView. inflate
 * builds the layout and calls bind, which finds the WebView by id and, if it is absent, fails with
 * the WebView's resource name.
 */
package com.jallavik.android.Sabaidee101.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallavik.android.Sabaidee101.R;

public final class FragmentSituationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null once a binding exists, because the only constructor call is reached after the
   * lookup succeeds.
   */
  @NonNull
  public final WebView webView;

  private FragmentSituationBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSituationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done separately so that bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_situation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSituationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // With one child there is only one possible failure, so a thrown message here always names
    // R.id.webView.
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new FragmentSituationBinding((FrameLayout) rootView, webView);
    }
    // getResourceName turns the numeric id into a name of the form package:id/webView, so the
    // error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
