/*
 * Binds a layout whose root is a DrawerLayout holding an included filter form and a WebView.
 * inflate creates the view tree, optionally attaches it to a parent, and passes it to bind. bind
 * casts the root, requires both children and wraps the form with PacketFilterBinding.bind. If a
 * child is missing, bind throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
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

public final class DrawerWebBinding6 implements ViewBinding {
  @NonNull
  /** The filter drawer: the included form. */
  public PacketFilterBinding filterView;

  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final PacketFilterBinding content;

  @NonNull
  public final WebView webView;

  private DrawerWebBinding6(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull PacketFilterBinding content, @NonNull WebView webView) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.content = content;
    this.webView = webView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static DrawerWebBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater take layout parameters from
    // parent without adding the view, so attaching is done by hand below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(2131492994, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerWebBinding6 bind(@NonNull View rootView) {
    // The root view itself is the drawer.
    DrawerLayout drawer = (DrawerLayout) rootView;

    int id;
    // A break exits with id set to the child that was not found, and the code after the block
    // turns that ID into the error message.
    missingId: {
      id = 2131296706;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      PacketFilterBinding binding_content = PacketFilterBinding.bind(content);

      id = 2131297432;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // drawer and rootView end up as the same DrawerLayout object, because both come from the one
      // cast root.
      DrawerWebBinding6 binding = new DrawerWebBinding6((DrawerLayout) rootView, drawer, binding_content, webView);
      // filterView is set to the same PacketFilterBinding instance as content, so changes through
      // either field reach the same views.
      binding.filterView = binding_content;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
