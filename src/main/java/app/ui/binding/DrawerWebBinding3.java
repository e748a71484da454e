/*
 * Gives typed access to the drawer_web layout: a DrawerLayout root containing a WebView and an
 * included layout bound through FormScrollBinding. bind takes the root as the drawer, finds the
 * included view by id and binds it with FormScrollBinding.bind, then finds the WebView, throwing
 * with the missing id's name if either lookup fails.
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

public final class DrawerWebBinding3 implements ViewBinding {
  /**
   * Not final and not set by the constructor; bind assigns it the same FormScrollBinding as
   * toolbarBinding, so both fields refer to one object.
   */
  @NonNull
  public FormScrollBinding filterView;

  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerView;

  @NonNull
  public final FormScrollBinding toolbarBinding;

  @NonNull
  public final WebView webView;

  private DrawerWebBinding3(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerView,
      @NonNull FormScrollBinding toolbarBinding, @NonNull WebView webView) {
    this.rootView = rootView;
    this.drawerView = drawerView;
    this.toolbarBinding = toolbarBinding;
    this.webView = webView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerWebBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.drawer_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerWebBinding3 bind(@NonNull View rootView) {
    // A missing child leaves the block; id then names the view that was not found.
    int id;
    missingId: {
      DrawerLayout drawerView = (DrawerLayout) rootView;

      id = R.id.toolbar_binding;
      // The included layout's root is found as a plain View and only then wrapped in its own
      // binding.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      FormScrollBinding binding_toolbarBinding = FormScrollBinding.bind(toolbarBinding);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      DrawerWebBinding3 binding = new DrawerWebBinding3((DrawerLayout) rootView, drawerView, binding_toolbarBinding,
          webView);
      // Set after construction, since the constructor takes no argument for filterView.
      binding.filterView = binding.toolbarBinding;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
