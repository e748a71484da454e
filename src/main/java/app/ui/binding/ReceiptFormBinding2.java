/*
 * Binds an already inflated ScrollView form made of an included header bar, an icon, a container,
 * eight labels and five inputs; input_two, input_four and input_five are EditText and the other
 * two inputs are plain TextView. bind checks those seventeen ids in a fixed order, wrapping the
 * header in a HeaderBarBinding first, and throws on the first one not found. It then fills eleven
 * more fields through plain findViewById calls outside that check. DrawerWebBinding5 binds its
 * included form through this class and keeps the result as its filter view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class ReceiptFormBinding2 implements ViewBinding {
  /**
   * These eleven fields are not final. bind gives them their values after the constructor has run,
   * from lookups that the missing-view block does not check.
   */
  @NonNull
  public android.widget.ImageView driverClearImg;
  @NonNull
  public android.widget.TextView driverName;
  @NonNull
  public android.widget.TextView loadPointType;
  @NonNull
  public android.widget.TextView projectName;
  @NonNull
  public android.widget.TextView receiveTimeEnd;
  @NonNull
  public android.widget.TextView receiveTimeStart;
  @NonNull
  public android.widget.TextView sendTimeEnd;
  @NonNull
  public android.widget.TextView sendTimeStart;
  @NonNull
  public android.widget.TextView sourcePlatform;
  @NonNull
  public android.widget.TextView status;
  @NonNull
  public android.widget.TextView taskCity;

    @NonNull
    private final ScrollView rootView;

    /**
     * Holds the binding returned by HeaderBarBinding.bind for the view with id header, not the
     * header view itself.
     */
    @NonNull
    public final HeaderBarBinding header;

    @NonNull
    public final ImageView icon;

    /**
     * inputOne and inputThree are typed TextView while inputTwo, inputFour and inputFive are
     * EditText. The class used in the layout for each input has to match the type declared here,
     * or its lookup fails with a ClassCastException.
     */
    @NonNull
    public final TextView inputOne;

    @NonNull
    public final TextView inputThree;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    @NonNull
    public final EditText inputTwo;

    @NonNull
    public final TextView labelSeven;

    @NonNull
    public final EditText inputFour;

    @NonNull
    public final TextView labelEight;

    @NonNull
    public final EditText inputFive;

    private ReceiptFormBinding2(@NonNull ScrollView rootView, @NonNull HeaderBarBinding header,
            @NonNull ImageView icon, @NonNull TextView inputOne, @NonNull TextView inputThree,
            @NonNull LinearLayout container, @NonNull TextView labelOne,
            @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
            @NonNull TextView labelFive, @NonNull TextView labelSix, @NonNull EditText inputTwo,
            @NonNull TextView labelSeven, @NonNull EditText inputFour,
            @NonNull TextView labelEight, @NonNull EditText inputFive) {
        this.rootView = rootView;
        this.header = header;
        this.icon = icon;
        this.inputOne = inputOne;
        this.inputThree = inputThree;
        this.container = container;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.inputTwo = inputTwo;
        this.labelSeven = labelSeven;
        this.inputFour = inputFour;
        this.labelEight = labelEight;
        this.inputFive = inputFive;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Takes a view inflated elsewhere, such as the included form that DrawerWebBinding5.bind
     * passes in. The root must be a ScrollView, and it is cast only at construction.
     */
    @NonNull
    public static ReceiptFormBinding2 bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // HeaderBarBinding.bind runs before icon is looked up, so whatever it throws comes
            // ahead of any missing-view error for the later ids.
            HeaderBarBinding binding_header = HeaderBarBinding.bind(header);
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.input_one;
            TextView inputOne = ViewBindings.findChildViewById(rootView, id);
            if (inputOne == null) {
                break missingId;
            }
            id = R.id.input_three;
            TextView inputThree = ViewBindings.findChildViewById(rootView, id);
            if (inputThree == null) {
                break missingId;
            }
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            // Example: with label_one and input_five both missing, the break happens at label_one,
            // which is left in id, and none of the later lookups run.
            id = R.id.label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = R.id.label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = R.id.label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            id = R.id.label_four;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }
            id = R.id.label_five;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }
            id = R.id.label_six;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }
            id = R.id.input_two;
            // Assigning to an EditText local checks the class, so a plain TextView under input_two
            // fails here with a ClassCastException rather than the missing-view message.
            EditText inputTwo = ViewBindings.findChildViewById(rootView, id);
            if (inputTwo == null) {
                break missingId;
            }
            id = R.id.label_seven;
            TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }
            id = R.id.input_four;
            EditText inputFour = ViewBindings.findChildViewById(rootView, id);
            if (inputFour == null) {
                break missingId;
            }
            id = R.id.label_eight;
            TextView labelEight = ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }
            id = R.id.input_five;
            EditText inputFive = ViewBindings.findChildViewById(rootView, id);
            if (inputFive == null) {
                break missingId;
            }
            // Only after all seventeen lookups succeed is the root cast to ScrollView and the
            // binding built.
            ReceiptFormBinding2 binding = new ReceiptFormBinding2((ScrollView) rootView, binding_header, icon, inputOne,
                    inputThree, container, labelOne, labelTwo, labelThree, labelFour, labelFive,
                    labelSix, inputTwo, labelSeven, inputFour, labelEight, inputFive);
            // findViewById searches the whole tree and returns null for an absent id. These
            // lookups leave id untouched, so none of these eleven views can cause the missing-view
            // exception.
            binding.driverClearImg = rootView.findViewById(R.id.driverClearImg);
            binding.driverName = rootView.findViewById(R.id.driverName);
            binding.loadPointType = rootView.findViewById(R.id.loadPointType);
            binding.projectName = rootView.findViewById(R.id.projectName);
            binding.receiveTimeEnd = rootView.findViewById(R.id.receiveTimeEnd);
            binding.receiveTimeStart = rootView.findViewById(R.id.receiveTimeStart);
            binding.sendTimeEnd = rootView.findViewById(R.id.sendTimeEnd);
            binding.sendTimeStart = rootView.findViewById(R.id.sendTimeStart);
            binding.sourcePlatform = rootView.findViewById(R.id.sourcePlatform);
            binding.status = rootView.findViewById(R.id.status);
            binding.taskCity = rootView.findViewById(R.id.taskCity);
            return binding;
        }
        // The message joins a fixed prefix with the full resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
