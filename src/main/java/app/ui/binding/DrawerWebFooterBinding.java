/*
 * Wraps an inflated drawer_web_footer layout whose root is itself the DrawerLayout. bind finds an
 * included form and a WebView beneath that root, wraps the form through EditFormBinding3.bind, and
 * throws a NullPointerException naming the first id it cannot find. After construction it fills
 * two non-final fields, one of which points at the same included binding object as includedFooter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class DrawerWebFooterBinding implements ViewBinding {
  /**
   * Assigned in bind to the very object held by includedFooter, so changes through either field
   * reach the same views.
   */
  @NonNull
  public EditFormBinding3 filterView;
  @NonNull
  public android.webkit.WebView webView;

  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditFormBinding3 includedFooter;

  @NonNull
  public final WebView webViewFooter;

  private DrawerWebFooterBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull EditFormBinding3 includedFooter,
      @NonNull WebView webViewFooter) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.includedFooter = includedFooter;
    this.webViewFooter = webViewFooter;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerWebFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_web_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerWebFooterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException at once; the same object becomes both rootView and drawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.included_header;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      // The nested bind runs before the web_view lookup, so any failure inside it surfaces first.
      EditFormBinding3 binding_includedFooter = EditFormBinding3.bind(includedFooter);

      id = R.id.web_view;
      WebView webViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (webViewFooter == null) {
        break missingId;
      }

      DrawerWebFooterBinding binding = new DrawerWebFooterBinding((DrawerLayout) rootView, drawerLayout, binding_includedFooter,
          webViewFooter);
      binding.filterView = binding_includedFooter;
      // A second lookup of the web_view id through findViewById, which unlike findChildViewById
      // also tests the root itself before its descendants.
      binding.webView = rootView.findViewById(R.id.web_view);
      return binding;
    }
    // id still holds whichever lookup broke out, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
