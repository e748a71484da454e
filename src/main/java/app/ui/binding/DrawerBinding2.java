/*
 * Gives typed access to the views of the layout_refresh_list layout, whose root is a DrawerLayout.
 * Callers either inflate the layout, which hands the new root to bind, or pass an existing root to
 * bind directly. bind needs the toolbar_bar include and the list_view XRecyclerView, and throws if
 * either is absent. The root is stored twice: as rootView for getRoot and as the public
 * drawerLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sytavio.admin.R;

public final class DrawerBinding2 implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final XRecyclerView menuList;

  @NonNull
  public final IncludedFormBinding toolbarBar;

  private DrawerBinding2(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull IncludedFormBinding toolbarBar, @NonNull XRecyclerView menuList) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.toolbarBar = toolbarBar;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so it can build layout params from the root's attributes.
    // Attaching is done by the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBinding2 bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a DrawerLayout fails with
    // ClassCastException instead of the missing-view error.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;
    int id;
    // Each step stores its id before searching, so after a break the id names the first view not
    // found. For example, with toolbar_bar present and list_view absent, the message names
    // list_view.
    missingId: {
      id = R.id.toolbar_bar;
      View toolbarBar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBar == null) {
        break missingId;
      }
      IncludedFormBinding binding_toolbarBar = IncludedFormBinding.bind(toolbarBar);

      id = R.id.list_view;
      XRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      return new DrawerBinding2((DrawerLayout) rootView, drawerLayout, binding_toolbarBar, menuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
