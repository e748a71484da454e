/*
 * Binds a ConstraintLayout-rooted grid of six value texts and six labels. The value texts are
 * required: bind finds them beneath the root in a fixed order and throws with the resource name of
 * the first one absent. The labels are assigned after construction through View.findViewById,
 * which also checks the root itself. inflate creates the layout and routes through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextGridBinding implements ViewBinding {
  /**
   * Non-final because bind sets these six label fields after the constructor has run; none is a
   * constructor parameter.
   */
  @NonNull
  public android.widget.TextView fifthLabel;
  @NonNull
  public android.widget.TextView firstLabel;
  @NonNull
  public android.widget.TextView fourthLabel;
  @NonNull
  public android.widget.TextView secondLabel;
  @NonNull
  public android.widget.TextView sixthLabel;
  @NonNull
  public android.widget.TextView thirdLabel;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView thirdText;

  /**
   * Parameters follow the alphabetical order of the field names, matching the lookup order in
   * bind, not the first-to-sixth numbering.
   */
  private TextGridBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fifthText,
      @NonNull TextView firstText, @NonNull TextView fourthText, @NonNull TextView secondText,
      @NonNull TextView sixthText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.fifthText = fifthText;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.sixthText = sixthText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned root is the inflated layout, not the parent;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(2131493034, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextGridBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = 2131296598;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131296660;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        // If fifthText is found but firstText is not, id still holds firstText's id, the message
        // names it, and fourthText onward are never searched.
        break missingId;
      }

      id = 2131296733;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131297110;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297111;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131297391;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for a root of another type, even after
      // all six value texts were found.
      TextGridBinding binding = new TextGridBinding((ConstraintLayout) rootView, fifthText, firstText, fourthText,
          secondText, sixthText, thirdText);
      binding.fifthLabel = rootView.findViewById(R.id.fifth_label);
      binding.firstLabel = rootView.findViewById(R.id.first_label);
      binding.fourthLabel = rootView.findViewById(R.id.fourth_label);
      binding.secondLabel = rootView.findViewById(R.id.second_label);
      binding.sixthLabel = rootView.findViewById(R.id.sixth_label);
      binding.thirdLabel = rootView.findViewById(R.id.third_label);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
