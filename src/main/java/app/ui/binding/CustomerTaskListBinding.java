/*
 * Binds customer_task_list: a LinearLayout root containing a DrawerLayout, a WebView and a filter
 * form held as a nested ScrollFormBinding. bind checks the three ids in order and only then wraps
 * the filter view, so the nested binding is created while the result is being constructed. Any
 * absent id stops the process with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

/**
 * View binding for layout customer_task_list: one field per view with an id, includes as nested bindings.
 */
public final class CustomerTaskListBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  /** The filter form in the drawer. */
  @NonNull
  public final ScrollFormBinding filterView;

  @NonNull
  public final android.webkit.WebView webView;

  private CustomerTaskListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout, @NonNull ScrollFormBinding filterView, @NonNull android.webkit.WebView webView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.filterView = filterView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is this layout's LinearLayout, which is what
    // the getRoot cast expects.
    View root = inflater.inflate(R.layout.customer_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerTaskListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawer_layout;
      androidx.drawerlayout.widget.DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.filter_view;
      // Kept as a plain View here; it becomes a ScrollFormBinding only in the return statement
      // below.
      android.view.View filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.web_view;
      android.webkit.WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // ScrollFormBinding.bind runs only after web_view has been found, so a missing web_view is
      // reported before anything the nested form could reject. ClueFilterBinding, by contrast,
      // binds its nested block as soon as it is found.
      return new CustomerTaskListBinding((android.widget.LinearLayout) rootView, drawerLayout, ScrollFormBinding.bind(filterView), webView);
    }
    // Only the three ids checked above can reach this path; a failure raised from
    // ScrollFormBinding.bind leaves through that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
