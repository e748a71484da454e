/*
 * Binds the summary layout, a ConstraintLayout holding nine text labels and a Space. bind checks
 * those ten ids in order and throws naming the first one not found. After construction it sets
 * labelTen with a plain findViewById that the check does not cover. The single inflate method
 * builds the tree from the layout resource and passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class SummaryBinding implements ViewBinding {
  /**
   * Not final and not a constructor parameter; bind assigns it after the instance is built.
   */
  @NonNull
  public android.widget.TextView labelTen;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView labelEight;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelNine;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelSeven;

    @NonNull
    public final TextView labelSix;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelTwo;

    /**
     * A Space only takes up room in the layout and draws nothing, yet it is still required, so
     * bind fails when spacer is absent.
     */
    @NonNull
    public final Space spacer;

    private SummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelOne,
            @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
            @NonNull TextView labelFive, @NonNull TextView labelSix, @NonNull TextView labelSeven,
            @NonNull TextView labelEight, @NonNull Space spacer, @NonNull TextView labelNine) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.spacer = spacer;
        this.labelNine = labelNine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout; that cast runs only at construction, after all ten
     * lookups succeed.
     */
    @NonNull
    public static SummaryBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.summary_label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = R.id.summary_label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = R.id.summary_label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            id = R.id.summary_label_four;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }
            id = R.id.summary_label_five;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }
            id = R.id.summary_label_six;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }
            id = R.id.summary_label_seven;
            TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }
            id = R.id.summary_label_eight;
            TextView labelEight = ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }
            // The spacer is checked between summary_label_eight and summary_label_nine. If both
            // spacer and summary_label_nine are missing, id holds R.id.spacer at the break, so the
            // message names spacer.
            id = R.id.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }
            id = R.id.summary_label_nine;
            TextView labelNine = ViewBindings.findChildViewById(rootView, id);
            if (labelNine == null) {
                break missingId;
            }
            SummaryBinding binding = new SummaryBinding((ConstraintLayout) rootView, labelOne, labelTwo, labelThree,
                    labelFour, labelFive, labelSix, labelSeven, labelEight, spacer, labelNine);
            // Uses the id label_ten, without the summary_ prefix the other labels carry, and
            // leaves id unchanged, so bind still returns normally when label_ten is absent.
            binding.labelTen = rootView.findViewById(R.id.label_ten);
            return binding;
        }
        // Reached only through a break, with id holding the first missing id; getResourceName
        // gives its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the layout's root. parent
        // is still used for layout parameters, and the view is added to it below only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
