/*
 * Wraps an inflated web_view layout rooted in a LinearLayout, holding a button, an included top
 * bar and a CustomWebView. Both inflate overloads hand the inflated root to bind, which looks up
 * the three children in order, wraps the bar through IncludedBinding.bind, and throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;
import com.sytavio.admin.common.view.CustomWebView;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final IncludedBinding includedBar;

  /**
   * Typed as CustomWebView, so the view under custom_web_view must be that class or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CustomWebView webView;

  private WebViewBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull IncludedBinding includedBar, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.includedBar = includedBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; a given parent only provides
    // layout params until addView attaches it.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.included_top_bar;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // The nested bar bind runs before the web view lookup, so a failure inside the bar surfaces
      // first.
      IncludedBinding binding_includedBar = IncludedBinding.bind(includedBar);

      id = R.id.custom_web_view;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed.
      return new WebViewBinding((LinearLayout) rootView, actionButton, binding_includedBar, webView
          );
    }
    // id holds the lookup that broke out; a missing included_top_bar gives a message ending in
    // id/included_top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
