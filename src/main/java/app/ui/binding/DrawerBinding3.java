/*
 * Binds a layout whose root is itself a DrawerLayout, exposing that root, an included form as a
 * DialogInputBinding, and a WebView. bind casts the root first and then requires the two children.
 * Afterwards it points filterView at the same nested binding already stored in toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DrawerBinding3 implements ViewBinding {
  /**
   * This field is not a constructor argument. bind assigns it the very object held by toolbar, so
   * both fields reach the same included views.
   */
  @NonNull
  /** The filter drawer: the included form. */
  public DialogInputBinding filterView;

  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DialogInputBinding toolbar;

  @NonNull
  public final WebView webView;

  private DrawerBinding3(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull DialogInputBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params without attaching. attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(2131492993, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong class fails with
      // ClassCastException instead of the missing-view message. rootView and drawerLayout
      // therefore end up as the same object.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = 2131296706;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Nothing catches an exception from DialogInputBinding.bind here, so a failure inside the
      // form bypasses the missingId path.
      DialogInputBinding binding_toolbar = DialogInputBinding.bind(toolbar);

      id = 2131297432;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      DrawerBinding3 binding = new DrawerBinding3((DrawerLayout) rootView, drawerLayout, binding_toolbar, webView);
      binding.filterView = binding_toolbar;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
