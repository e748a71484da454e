/*
 * Binds the custom_search_list layout, a LinearLayout root with a search EditText, a search header
 * include, an XRecyclerView and a search ImageView. bind requires four ids and wraps the header
 * include in SearchHeaderBinding before building the instance. It then sets two optional fields:
 * emptyImage by findViewById, and includedBar by binding the view under included_bar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class SearchListBinding implements ViewBinding {
  /**
   * emptyImage and includedBar are mutable and assigned only in bind, after the constructor.
   * emptyImage is null when the layout has no empty_image view.
   */
  @NonNull
  public android.widget.ImageView emptyImage;
  @NonNull
  public IncludedBinding includedBar;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final SearchHeaderBinding searchHeader;

  @NonNull
  public final XRecyclerView listView;

  @NonNull
  public final ImageView searchImage;

  private SearchListBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull SearchHeaderBinding searchHeader, @NonNull XRecyclerView listView,
      @NonNull ImageView searchImage) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.searchHeader = searchHeader;
    this.listView = listView;
    this.searchImage = searchImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true calls addView on it, so that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_header;
      // The header is located as a plain View first, so a missing search_header stops with this
      // class's message before SearchHeaderBinding is involved.
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // The searchHeader field exposes this nested binding, not the header view itself.
      SearchHeaderBinding binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

      id = R.id.list_view;
      XRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the four required lookups, so a root of another type
      // fails here with ClassCastException.
      SearchListBinding binding = new SearchListBinding((LinearLayout) rootView, searchInput, binding_searchHeader,
          listView, searchImage);
      binding.emptyImage = rootView.findViewById(R.id.empty_image);
      // Unlike the search header, the included_bar lookup is not checked here. Its result goes
      // straight to IncludedBinding.bind.
      binding.includedBar = IncludedBinding.bind(rootView.findViewById(R.id.included_bar));
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
