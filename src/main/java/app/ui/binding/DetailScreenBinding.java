/*
 * Binds detail_screen, whose LinearLayout root carries twelve required views: text views, four
 * LinearLayout containers and a RecyclerView. Both inflate overloads finish in bind, which is also
 * the entry point for a view inflated elsewhere. bind checks the twelve ids in a fixed order, and
 * each lookup has a null check that jumps to a single error path. The binding is built only when
 * no id is absent. Its fields are final, so a returned binding keeps the same view references.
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
 * View binding for layout detail_screen: one field per view with an id, includes as nested bindings.
 */
public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Declared as TextView, so the view with id action_button must be a TextView or a subclass of
   * it. Any other class fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final android.widget.TextView actionButton;

  @NonNull
  public final android.widget.LinearLayout bottomLayout;

  @NonNull
  public final android.widget.LinearLayout buttonRow;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.TextView descriptionText;

  @NonNull
  public final android.widget.LinearLayout footerLayout;

  @NonNull
  public final android.widget.TextView footerText;

  @NonNull
  public final android.widget.LinearLayout headerLayout;

  /**
   * Only the RecyclerView itself is bound; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemList;

  @NonNull
  public final android.widget.TextView noteText;

  @NonNull
  public final android.widget.TextView ratingText;

  @NonNull
  public final android.widget.TextView subtitleText;

  private DetailScreenBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView actionButton, @NonNull android.widget.LinearLayout bottomLayout, @NonNull android.widget.LinearLayout buttonRow, @NonNull android.widget.TextView dateText, @NonNull android.widget.TextView descriptionText, @NonNull android.widget.LinearLayout footerLayout, @NonNull android.widget.TextView footerText, @NonNull android.widget.LinearLayout headerLayout, @NonNull androidx.recyclerview.widget.RecyclerView itemList, @NonNull android.widget.TextView noteText, @NonNull android.widget.TextView ratingText, @NonNull android.widget.TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomLayout = bottomLayout;
    this.buttonRow = buttonRow;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.headerLayout = headerLayout;
    this.itemList = itemList;
    this.noteText = noteText;
    this.ratingText = ratingText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller places getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies LayoutParams; bind always gets the detail_screen
    // root.
    View root = inflater.inflate(R.layout.detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can name exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.action_button;
      // findChildViewById is generic, so assigning its result to a TextView inserts a cast. A
      // missing view gives null and takes the break. A view of another class throws
      // ClassCastException instead of reaching the error path.
      android.widget.TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      android.widget.LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.button_row;
      android.widget.LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.date_text;
      android.widget.TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.description_text;
      android.widget.TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      android.widget.LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      android.widget.TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.header_layout;
      android.widget.LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.item_list;
      // The RecyclerView lookup follows the same rule: the view only has to exist and be a
      // RecyclerView, and its contents are not checked.
      androidx.recyclerview.widget.RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.note_text;
      android.widget.TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.rating_text;
      android.widget.TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Created only when all twelve lookups succeeded. The root must be a LinearLayout or the
      // cast throws.
      return new DetailScreenBinding((android.widget.LinearLayout) rootView, actionButton, bottomLayout, buttonRow, dateText, descriptionText, footerLayout, footerText, headerLayout, itemList, noteText, ratingText, subtitleText);
    }
    // For example, a layout missing both footer_text and note_text reports footer_text, the
    // seventh id checked, because note_text is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
