/*
 * Wraps an inflated drawer_web_header layout whose root is itself the DrawerLayout. bind locates
 * an included panel and a WebView beneath the root, wraps the panel with ContentPanelBinding.bind,
 * and throws a NullPointerException naming the first absent id. Once built, the binding also
 * exposes the panel binding a second time through filterView.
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

public final class DrawerWebHeaderBinding implements ViewBinding {
  /**
   * Set in bind after construction to the same object as includedHeader.
   */
  @NonNull
  /** The filter drawer: the included form. */
  public ContentPanelBinding filterView;

  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ContentPanelBinding includedHeader;

  @NonNull
  public final WebView webView;

  private DrawerWebHeaderBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ContentPanelBinding includedHeader,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.includedHeader = includedHeader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerWebHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_web_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerWebHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root of another class fails at once with
      // ClassCastException; the root serves as both rootView and drawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.included_header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The nested bind runs before the web_view lookup, so an error inside the panel is raised
      // first.
      ContentPanelBinding binding_includedHeader = ContentPanelBinding.bind(includedHeader);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      DrawerWebHeaderBinding binding = new DrawerWebHeaderBinding((DrawerLayout) rootView, drawerLayout,
          binding_includedHeader, webView);
      binding.filterView = binding_includedHeader;
      return binding;
    }
    // A missing web_view, for example, yields a message ending in id/web_view, since id was set
    // just before that search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
