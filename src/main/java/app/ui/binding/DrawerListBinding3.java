/*
 * Binds a DrawerLayout-rooted layout, exposing the root a second time as drawerLayout alongside an
 * included title row and an XRecyclerView list. Both inflate methods route through bind, which
 * fails on the first absent id.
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

public final class DrawerListBinding3 implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final XRecyclerView itemList;

  @NonNull
  public final ImageRowBinding titleInclude;

  private DrawerListBinding3(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageRowBinding titleInclude, @NonNull XRecyclerView itemList) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.titleInclude = titleInclude;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the new root rather than the parent;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(2131492912, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListBinding3 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // drawerLayout is the root itself, not a child found by id, so it cannot be missing; a root
      // of another type throws ClassCastException here, before any id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = 2131296705;
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      // The title row is wrapped by ImageRowBinding.bind before the list is looked up, so an
      // exception from that call comes before a missing list could be reported.
      ImageRowBinding binding_titleInclude = ImageRowBinding.bind(titleInclude);

      id = 2131297091;
      XRecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      return new DrawerListBinding3((DrawerLayout) rootView, drawerLayout, binding_titleInclude,
          itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
