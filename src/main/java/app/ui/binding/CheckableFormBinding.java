/*
 * Binds a ConstraintLayout-rooted form to typed references in two groups. Thirteen child views,
 * including a nested ConstraintLayout panel and a CheckedTextView, are looked up beneath the root
 * by id in a fixed order, and each must exist or bind throws with the missing view's resource
 * name. After the object is built, eight more views (text fields, a check box and a button) are
 * assigned from plain findViewById calls. There is no inflate method, so callers must hand bind an
 * already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableFormBinding implements ViewBinding {
  /**
   * These eight fields are not final because bind assigns them after the constructor has run; none
   * of them is a constructor parameter.
   */
  @NonNull
  public android.widget.TextView carInfo;
  @NonNull
  public android.widget.CheckBox checkBox;
  @NonNull
  public android.widget.Button clearButton;
  @NonNull
  public android.widget.TextView driverCard;
  @NonNull
  public android.widget.TextView driverName;
  @NonNull
  public android.widget.TextView lineName;
  @NonNull
  public android.widget.TextView workDate;
  @NonNull
  public android.widget.TextView workTime;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final ConstraintLayout detailPanel;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView detailNote;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final TextView detailValue;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CheckedTextView selectedBox;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView summaryNote;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView summaryValue;

  @NonNull
  public final TextView typeText;

  /**
   * Parameter order differs from the field declaration order, so a new view must go in the
   * matching position both here and in the constructor call in bind.
   */
  private CheckableFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView codeText,
      @NonNull TextView dateText, @NonNull TextView detailNote, @NonNull TextView detailTitle,
      @NonNull TextView detailValue, @NonNull CheckedTextView selectedBox,
      @NonNull ConstraintLayout detailPanel, @NonNull TextView nameText,
      @NonNull TextView statusText, @NonNull TextView summaryNote,
      @NonNull TextView summaryText, @NonNull TextView summaryValue,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.dateText = dateText;
    this.detailNote = detailNote;
    this.detailTitle = detailTitle;
    this.detailValue = detailValue;
    this.selectedBox = selectedBox;
    this.detailPanel = detailPanel;
    this.nameText = nameText;
    this.statusText = statusText;
    this.summaryNote = summaryNote;
    this.summaryText = summaryText;
    this.summaryValue = summaryValue;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableFormBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first absent id, so a layout lacking both
      // dateText and typeText reports only dateText.
      id = 2131296499;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = 2131296653;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131296661;
      TextView detailNote = ViewBindings.findChildViewById(rootView, id);
      if (detailNote == null) {
        break missingId;
      }

      id = 2131296845;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = 2131296847;
      TextView detailValue = ViewBindings.findChildViewById(rootView, id);
      if (detailValue == null) {
        break missingId;
      }

      id = 2131296983;
      CheckedTextView selectedBox = ViewBindings.findChildViewById(rootView, id);
      if (selectedBox == null) {
        break missingId;
      }

      id = 2131296987;
      // findChildViewById's result is cast at this assignment, so a view with this id that is not
      // a ConstraintLayout throws ClassCastException instead of the missing-view error.
      ConstraintLayout detailPanel = ViewBindings.findChildViewById(rootView, id);
      if (detailPanel == null) {
        break missingId;
      }

      id = 2131296989;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131296990;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131297399;
      TextView summaryNote = ViewBindings.findChildViewById(rootView, id);
      if (summaryNote == null) {
        break missingId;
      }

      id = 2131297400;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131297442;
      TextView summaryValue = ViewBindings.findChildViewById(rootView, id);
      if (summaryValue == null) {
        break missingId;
      }

      id = 2131297446;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a root of another type, even
      // after every child was found.
      CheckableFormBinding binding = new CheckableFormBinding((ConstraintLayout) rootView, codeText, dateText, detailNote,
          detailTitle, detailValue, selectedBox, detailPanel, nameText, statusText, summaryNote,
          summaryText, summaryValue, typeText);
      // View.findViewById also matches the root itself and searches the whole tree, unlike
      // ViewBindings.findChildViewById above, which only looks beneath the root.
      binding.carInfo = rootView.findViewById(R.id.car_info);
      binding.checkBox = rootView.findViewById(R.id.check_box);
      binding.clearButton = rootView.findViewById(R.id.clear_button);
      binding.driverCard = rootView.findViewById(R.id.driver_card);
      binding.driverName = rootView.findViewById(R.id.driver_name);
      binding.lineName = rootView.findViewById(R.id.line_name);
      binding.workDate = rootView.findViewById(R.id.work_date);
      binding.workTime = rootView.findViewById(R.id.work_time);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
