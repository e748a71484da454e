/*
 * Binds a LinearLayout whose only required child is a CustomWebView with ID web. Either inflate
 * overload ends in bind. bind throws with the resource name when that view is absent, and
 * otherwise wraps the root and the web view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytavio.admin.R;
import com.sytavio.admin.common.view.CustomWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomWebView web;

  private WebViewBinding3(@NonNull LinearLayout rootView, @NonNull CustomWebView web) {
    this.rootView = rootView;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the root's layout_ attributes then have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is given by a literal ID. The parent must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(2131492942, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding3 bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.web;
      // The found view must be a CustomWebView; a plain WebView or another view with this ID fails
      // the cast rather than being reported as missing.
      CustomWebView web = (CustomWebView) ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      return new WebViewBinding3((LinearLayout) rootView, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
