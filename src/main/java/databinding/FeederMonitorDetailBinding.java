/*
 * Wraps the feeder_monitor_detail layout: a LinearLayout root holding a DrawerLayout, a WebView
 * and an included filter view. bind checks the three ids in the order drawer_layout,
 * feeder_monitor_detail_filter, webView, and throws a NullPointerException naming the first one
 * absent. The included view is found as a plain View. It becomes its own binding, through
 * EditFormBinding2.bind, only once all three lookups have passed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

/**
 * View binding for layout feeder_monitor_detail: one field per view with an id, includes as nested bindings.
 */
public final class FeederMonitorDetailBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final app.ui.binding.EditFormBinding2 feederMonitorDetailFilter;

  @NonNull
  public final android.webkit.WebView webView;

  private FeederMonitorDetailBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout, @NonNull app.ui.binding.EditFormBinding2 feederMonitorDetailFilter, @NonNull android.webkit.WebView webView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.feederMonitorDetailFilter = feederMonitorDetailFilter;
    this.webView = webView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeederMonitorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeederMonitorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // parent. addView then attaches the root only when asked.
    View root = inflater.inflate(R.layout.feeder_monitor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeederMonitorDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawer_layout;
      androidx.drawerlayout.widget.DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.feeder_monitor_detail_filter;
      // Looked up as a plain View because the field holds a binding, not a view; the conversion
      // happens in the constructor call below.
      android.view.View feederMonitorDetailFilter = ViewBindings.findChildViewById(rootView, id);
      if (feederMonitorDetailFilter == null) {
        break missingId;
      }

      id = R.id.webView;
      android.webkit.WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Anything EditFormBinding2.bind throws propagates from this call, outside the missingId
      // branch. The cast also needs a LinearLayout root.
      return new FeederMonitorDetailBinding((android.widget.LinearLayout) rootView, drawerLayout, app.ui.binding.EditFormBinding2.bind(feederMonitorDetailFilter), webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
