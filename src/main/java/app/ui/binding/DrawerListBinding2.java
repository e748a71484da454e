/*
 * Wraps a DrawerLayout screen holding an included form and an XRecyclerView list. inflate creates
 * the hierarchy and passes it to bind, which finds the included view, delegates it to
 * FormBinding2.bind, then finds the list. The root doubles as the drawerLayout field, so both
 * refer to one object.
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

public final class DrawerListBinding2 implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FormBinding2 innerBinding;

  @NonNull
  public final XRecyclerView list;

  private DrawerListBinding2(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FormBinding2 innerBinding, @NonNull XRecyclerView list) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.innerBinding = innerBinding;
    this.list = list;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, so the result is never attached and its root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492933, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException rather
      // than the missing-view message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = 2131296705;
      View innerBinding = ViewBindings.findChildViewById(rootView, id);
      if (innerBinding == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found; anything it throws propagates
      // out of bind before the list is looked up.
      FormBinding2 binding_innerBinding = FormBinding2.bind(innerBinding);

      id = 2131297091;
      XRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new DrawerListBinding2((DrawerLayout) rootView, drawerLayout, binding_innerBinding,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
