/*
 * Binds the task_fragment layout: a LinearLayout root holding a drawer layout, an included filter
 * form and a web view. inflate builds the tree, attaches it by hand when asked, and passes the
 * root to bind. bind finds the three children in order and reports the first missing id by name.
 * It looks up the included form as a plain View first and only then wraps it in a
 * SettingsFormBinding, which becomes the typed filterView field.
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
 * View binding for layout task_fragment: one field per view with an id, includes as nested bindings.
 */
public final class TaskFragmentBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  /** The filter form in the drawer. */
  @NonNull
  public final SettingsFormBinding filterView;

  @NonNull
  public final android.webkit.WebView webView;

  private TaskFragmentBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout, @NonNull SettingsFormBinding filterView, @NonNull android.webkit.WebView webView) {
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
  public static TaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawer_layout;
      androidx.drawerlayout.widget.DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.filter_view;
      // The form is looked up as a plain View because this id marks an include; its children are
      // reached through the nested binding built below.
      android.view.View filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.web_view;
      android.webkit.WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The nested binding is created only after all three lookups here have succeeded, from the
      // included view found above.
      return new TaskFragmentBinding((android.widget.LinearLayout) rootView, drawerLayout, SettingsFormBinding.bind(filterView), webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
