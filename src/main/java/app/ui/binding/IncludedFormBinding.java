/*
 * Binds an existing LinearLayout-rooted view tree holding a header bar, a text input and four
 * labels; it offers no inflate method, so callers must already hold the root. bind resolves the
 * header first and wraps it with HeaderBinding.bind, then the input and labels, throwing a
 * NullPointerException naming the first absent id. After construction it fills five text fields
 * and a nested filter bar binding through unchecked findViewById lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class IncludedFormBinding implements ViewBinding {
  /**
   * Built in bind from the view under filter_bar through MonitorFilterBarBinding.bind; that view
   * is fetched without the missing-view check, so the nested bind gets whatever findViewById
   * returns.
   */
  @NonNull
  public MonitorFilterBarBinding filterBar;
  /**
   * These five text fields are unchecked lookups set after construction and stay null when their
   * id is absent.
   */
  @NonNull
  public android.widget.TextView flightNoTv;
  @NonNull
  public android.widget.TextView monitorDateTv;
  @NonNull
  public android.widget.TextView projectName;
  @NonNull
  public android.widget.TextView timeEndTv;
  @NonNull
  public android.widget.TextView timeStartTv;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBinding includedHeader;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  /**
   * Label parameters come in name order (Four, One, Three, Two); all are TextView, so a misplaced
   * argument would compile and swap labels.
   */
  private IncludedFormBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBinding includedHeader, @NonNull EditText inputField,
      @NonNull TextView labelFour, @NonNull TextView labelOne, @NonNull TextView labelThree,
      @NonNull TextView labelTwo) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.inputField = inputField;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.header_bar;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The nested header bind runs before the remaining lookups, so an error inside it is raised
      // ahead of any missing input or label.
      HeaderBinding binding_includedHeader = HeaderBinding.bind(includedHeader);

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // label_four is checked before label_one, so if both are absent the message names
      // label_four.
      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      IncludedFormBinding binding = new IncludedFormBinding((LinearLayout) rootView, binding_includedHeader, inputField,
          labelFour, labelOne, labelThree, labelTwo);
      binding.flightNoTv = rootView.findViewById(R.id.flight_no_tv);
      // The field name and the id differ here: monitorDateTv is read from tv_monitor_date.
      binding.monitorDateTv = rootView.findViewById(R.id.tv_monitor_date);
      binding.projectName = rootView.findViewById(R.id.project_name);
      binding.timeEndTv = rootView.findViewById(R.id.time_end_tv);
      binding.timeStartTv = rootView.findViewById(R.id.time_start_tv);
      // Assigned last, after all the text fields.
      binding.filterBar = MonitorFilterBarBinding.bind(rootView.findViewById(R.id.filter_bar));
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
