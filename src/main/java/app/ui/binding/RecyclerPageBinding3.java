/*
 * Binds a LinearLayout page with a back icon, title texts, an XRecyclerView list and layout
 * containers. Both inflate overloads inflate detached, attach on request and then call bind. bind
 * requires eight children and throws on the first one missing, then fills four optional fields,
 * including a second recycler reference, by unchecked findViewById. getRoot returns the root
 * passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sytavio.admin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPageBinding3 implements ViewBinding {
  /**
   * Assigned after construction without null checks. recyclerView is looked up under
   * recycler_view, separately from the required rvList, so the two fields may hold different views
   * or recyclerView may be null.
   */
  @NonNull
  public android.widget.LinearLayout contentLayout;
  @NonNull
  public android.widget.LinearLayout footerLayout;
  @NonNull
  public android.widget.LinearLayout headerLayout;
  @NonNull
  public com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNextHeader;

  @NonNull
  public final LinearLayout opinionLl;

  @NonNull
  public final LinearLayout opinionLl1;

  /**
   * Must be an XRecyclerView, not just any RecyclerView, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final XRecyclerView rvList;

  @NonNull
  public final LinearLayout tableRl;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleHeader;

  private RecyclerPageBinding3(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNextHeader, @NonNull LinearLayout opinionLl,
      @NonNull LinearLayout opinionLl1, @NonNull XRecyclerView rvList,
      @NonNull LinearLayout tableRl, @NonNull TextView tvTitle, @NonNull TextView tvTitleHeader) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNextHeader = ivNextHeader;
    this.opinionLl = opinionLl;
    this.opinionLl1 = opinionLl1;
    this.rvList = rvList;
    this.tableRl = tableRl;
    this.tvTitle = tvTitle;
    this.tvTitleHeader = tvTitleHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved against any container, and
    // the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is given by a literal ID. Attaching is done separately by addView, which requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131492913, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPageBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id set to the lookup that failed. For example, if iv_back resolves but
    // iv_next_header does not, the exception names iv_next_header.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next_header;
      ImageView ivNextHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNextHeader == null) {
        break missingId;
      }

      id = R.id.opinion_ll;
      LinearLayout opinionLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (opinionLl == null) {
        break missingId;
      }

      id = R.id.opinion_ll_1;
      LinearLayout opinionLl1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (opinionLl1 == null) {
        break missingId;
      }

      id = R.id.rv_list;
      XRecyclerView rvList = (XRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.table_rl;
      LinearLayout tableRl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tableRl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_header;
      TextView tvTitleHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, once all eight required views have been found.
      RecyclerPageBinding3 binding = new RecyclerPageBinding3((LinearLayout) rootView, ivBack, ivNextHeader, opinionLl,
          opinionLl1, rvList, tableRl, tvTitle, tvTitleHeader);
      // These four lookups are never checked and cannot trigger the missing-view exception.
      binding.contentLayout = rootView.findViewById(R.id.content_layout);
      binding.footerLayout = rootView.findViewById(R.id.footer_layout);
      binding.headerLayout = rootView.findViewById(R.id.header_layout);
      binding.recyclerView = rootView.findViewById(R.id.recycler_view);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
