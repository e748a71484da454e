/*
 * Wraps an inflated tab_bar layout rooted in a LinearLayout, holding a frame container, two image
 * views, a tab layout, a plain View and two text views. Both inflate overloads pass the inflated
 * root to bind. bind looks up all seven children in a fixed order and throws a
 * NullPointerException naming the first one missing. There are no optional fields, so once bind
 * returns every view field is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.sytavio.admin.R;
import com.sytavio.admin.components.personal.message.BadgeImageView;

public final class TabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout barContainer;

  /**
   * Declared as BadgeImageView, so the view under iv_intelligence must be that class; a plain
   * ImageView there throws ClassCastException in bind.
   */
  @NonNull
  public final BadgeImageView ivIntelligence;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Typed as the imported CommonTabLayout, so the layout must declare that class under iv_tab.
   */
  @NonNull
  public final CommonTabLayout ivTab;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so any view class under view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Parameters are in name order, which differs from the lookup order in bind; tvLabel and tvTitle
   * share a type, so swapping them would compile.
   */
  private TabBarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout barContainer,
      @NonNull BadgeImageView ivIntelligence, @NonNull ImageView ivLeft,
      @NonNull CommonTabLayout ivTab, @NonNull TextView tvLabel, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.barContainer = barContainer;
    this.ivIntelligence = ivIntelligence;
    this.ivLeft = ivLeft;
    this.ivTab = ivTab;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root; attaching happens through
    // the explicit addView.
    View root = inflater.inflate(R.layout.tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // iv_left is searched before iv_intelligence, so when both are absent the message names
    // iv_left.
    missingId: {
      id = R.id.bar_container;
      FrameLayout barContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContainer == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_intelligence;
      BadgeImageView ivIntelligence = ViewBindings.findChildViewById(rootView, id);
      if (ivIntelligence == null) {
        break missingId;
      }

      id = R.id.iv_tab;
      CommonTabLayout ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new TabBarBinding((LinearLayout) rootView, barContainer, ivIntelligence, ivLeft,
          ivTab, tvLabel, tvTitle, viewLine);
    }
    // A missing tv_label, the last lookup, gives a message ending in id/tv_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
