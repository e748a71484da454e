/*
 * Binds a layout whose LinearLayout root holds one required XRecyclerView: inflate builds the tree
 * and passes the root to bind, which throws a NullPointerException with the view's resource name
 * if the list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class RecyclerPageBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView recyclerView;

  private RecyclerPageBinding2(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492992, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPageBinding2 bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the id stays in its own local so the
    // error message can reuse it.
    int recyclerViewId = 2131297092;
    XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, recyclerViewId);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(recyclerViewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs the root to be a LinearLayout; any other root type fails with
    // ClassCastException.
    return new RecyclerPageBinding2((LinearLayout) rootView, recyclerView);
  }
}
