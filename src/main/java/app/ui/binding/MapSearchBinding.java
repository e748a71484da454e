/*
 * Binds a screen with a RelativeLayout root. It combines an AMap MapView, a ClearEditText search
 * field, two RecyclerViews for results and routes, a back ImageView, a header layout and a divider
 * View. inflate loads custom_notice_item and passes its root to bind. bind requires seven ids in
 * order and throws, naming the first one absent. The MapView is only located here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.sytavio.admin.R;
import com.sytavio.admin.common.widget.ClearEditText;

public final class MapSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * Typed as a plain View, so any view class under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final ClearEditText searchInput;

  /**
   * resultList and routeList share the type RecyclerView. Swapping them in the constructor call
   * would compile and silently exchange the two lists.
   */
  @NonNull
  public final RecyclerView routeList;

  /**
   * divider is the last parameter but is assigned second among the fields. Callers of this
   * constructor must follow the parameter order, not the field order.
   */
  private MapSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull RelativeLayout headerLayout, @NonNull MapView mapView,
      @NonNull RecyclerView resultList, @NonNull ClearEditText searchInput,
      @NonNull RecyclerView routeList, @NonNull View divider) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.divider = divider;
    this.headerLayout = headerLayout;
    this.mapView = mapView;
    this.resultList = resultList;
    this.searchInput = searchInput;
    this.routeList = routeList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a root without container layout params that is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run back_image, header_layout, map_view, result_list, map_search_input,
      // route_list, divider. If map_view is the first absent id, the message names map_view and
      // the last four are not searched.
      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // The view under map_search_input is assigned to a ClearEditText. A plain EditText there
      // would fail the inserted cast with ClassCastException instead of the missing-view message.
      id = R.id.map_search_input;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.route_list;
      RecyclerView routeList = ViewBindings.findChildViewById(rootView, id);
      if (routeList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven views are found, so a root of another
      // type fails here.
      return new MapSearchBinding((RelativeLayout) rootView, backImage, headerLayout, mapView,
          resultList, searchInput, routeList, divider);
    }
    // The id kept from the failed step becomes its full resource name in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
