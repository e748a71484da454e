/*
 * Gives typed access to the drawer_home layout, whose root is a DrawerLayout holding a header, a
 * message list and related views, including the custom BadgeImageView. inflate creates the layout,
 * with or without a parent, and calls bind. bind resolves eleven children by id in order and takes
 * the root itself as drawerView, then builds the binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;
import com.sytavio.admin.components.personal.message.BadgeImageView;

public final class DrawerHomeBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind stores the same object again in drawerView.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Not a separate child: it is the root view cast to DrawerLayout, so drawerView and getRoot()
   * always refer to the same object.
   */
  @NonNull
  public final DrawerLayout drawerView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * A custom view class; bind requires the view under badge_view to be a BadgeImageView.
   */
  @NonNull
  public final BadgeImageView badgeView;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView timeView;

  private DrawerHomeBinding(@NonNull DrawerLayout rootView, @NonNull ImageView avatarView,
      @NonNull FrameLayout contentFrame, @NonNull DrawerLayout drawerView,
      @NonNull ImageView menuIcon, @NonNull TextView titleView,
      @NonNull ConstraintLayout headerLayout, @NonNull BadgeImageView badgeView,
      @NonNull LinearLayout listHeader, @NonNull TextView emptyView,
      @NonNull RecyclerView messageList, @NonNull TextView countView, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contentFrame = contentFrame;
    this.drawerView = drawerView;
    this.menuIcon = menuIcon;
    this.titleView = titleView;
    this.headerLayout = headerLayout;
    this.badgeView = badgeView;
    this.listHeader = listHeader;
    this.emptyView = emptyView;
    this.messageList = messageList;
    this.countView = countView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for building the layout without a parent: no parent-derived layout
    // parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never adds the root itself; the parent, if any, only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.drawer_home, parent, false);
    // When true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHomeBinding bind(@NonNull View rootView) {
    // A missing child leaves the block; id then names the view that was not found.
    int id;
    // Each lookup records its id before searching, and a null result breaks out of the block to
    // the throw, where id names that view; e.g. if header_layout is missing, badge_view and the
    // five lookups after it never run.
    missingId: {
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // No lookup is needed here because the root is the drawer; this cast throws
      // ClassCastException if the layout's root is another class, before the remaining ids are
      // searched.
      DrawerLayout drawerView = (DrawerLayout) rootView;

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.home_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.badge_view;
      BadgeImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.list_header;
      LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; rootView is passed both as the root and,
      // through drawerView, as the drawer.
      return new DrawerHomeBinding((DrawerLayout) rootView, avatarView, contentFrame, drawerView,
          menuIcon, titleView, headerLayout, badgeView, listHeader, emptyView, messageList,
          countView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
