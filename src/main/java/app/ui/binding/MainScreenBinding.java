/*
 * Binds the LinearLayout root of a screen that combines two RadioButtons in a RadioGroup, cancel
 * and confirm Buttons, two RecyclerViews, a NestedScrollView, two Guidelines, a nested
 * CheckableFormBinding footer and many TextViews. inflate builds the layout resource unattached,
 * optionally adds it to parent, and calls bind; the one-argument form delegates with a null
 * parent. bind requires all twenty-five children and searches for them in a fixed order. It throws
 * with the resource name of the first missing one, then passes the found views to the private
 * constructor in that same order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainScreenBinding implements ViewBinding {
    /**
     * The same object as rootView in bind, cast to LinearLayout, and returned by getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView caption;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    /**
     * detailList and itemList are both RecyclerViews found under different IDs. Only the field
     * name tells them apart.
     */
    @NonNull
    public final RecyclerView detailList;

    @NonNull
    public final TextView detailOne;

    @NonNull
    public final TextView detailThree;

    @NonNull
    public final TextView detailTwo;

    @NonNull
    public final TextView hint;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelTwo;

    /**
     * Guidelines are required like any other child. If this one is absent, bind throws even though
     * a Guideline draws nothing.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView note;

    @NonNull
    public final RadioButton optionOne;

    /**
     * optionGroup is looked up after optionOne and optionTwo. All three are searched from
     * rootView, so the buttons' lookups do not depend on their being nested in the group.
     */
    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final RadioButton optionTwo;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * This is a nested binding. bind passes the footer view to CheckableFormBinding.bind before
     * continuing with the remaining lookups.
     */
    @NonNull
    public final CheckableFormBinding footer;

    /**
     * The argument order follows the lookup order in bind, not the field declaration order. The
     * call passes 26 values positionally, many of them TextView, so a reordered argument still
     * compiles and binds the wrong view.
     */
    private MainScreenBinding(@NonNull LinearLayout root, @NonNull TextView caption,
            @NonNull TextView hint, @NonNull RadioButton optionOne,
            @NonNull RadioButton optionTwo, @NonNull RadioGroup optionGroup,
            @NonNull Button cancelButton, @NonNull ImageView icon, @NonNull Guideline guideline,
            @NonNull TextView labelOne, @NonNull Button confirmButton, @NonNull TextView labelTwo,
            @NonNull RecyclerView itemList, @NonNull TextView labelThree,
            @NonNull TextView labelFour, @NonNull TextView message, @NonNull TextView note,
            @NonNull CheckableFormBinding footer, @NonNull TextView subtitle,
            @NonNull TextView title, @NonNull NestedScrollView scrollContainer,
            @NonNull Guideline guidelineEnd, @NonNull TextView detailOne,
            @NonNull TextView detailTwo, @NonNull TextView detailThree,
            @NonNull RecyclerView detailList) {
        this.root = root;
        this.caption = caption;
        this.hint = hint;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionGroup = optionGroup;
        this.cancelButton = cancelButton;
        this.icon = icon;
        this.guideline = guideline;
        this.labelOne = labelOne;
        this.confirmButton = confirmButton;
        this.labelTwo = labelTwo;
        this.itemList = itemList;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.message = message;
        this.note = note;
        this.footer = footer;
        this.subtitle = subtitle;
        this.title = title;
        this.scrollContainer = scrollContainer;
        this.guidelineEnd = guidelineEnd;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
        this.detailList = detailList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and no attaching. The returned root is detached, and the caller
     * must add it somewhere.
     */
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout params for the root,
        // while adding is left to the explicit addView below.
        View root = inflater.inflate(2131492897, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If a required child is missing, the exception is thrown with
        // the root already attached to parent.
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its ID.
        int id;
        missingId: {
            // Worked case: if caption and hint exist but the child with ID 2131296436 does not, id
            // is set to 2131296436 and the block is exited. The exception names that resource, and
            // the remaining 22 lookups never run.
            TextView caption = ViewBindings.findChildViewById(rootView, 2131296427);
            if (caption == null) {
                id = 2131296427;
                break missingId;
            }
            TextView hint = ViewBindings.findChildViewById(rootView, 2131296428);
            if (hint == null) {
                id = 2131296428;
                break missingId;
            }
            RadioButton optionOne = ViewBindings.findChildViewById(rootView, 2131296436);
            if (optionOne == null) {
                id = 2131296436;
                break missingId;
            }
            RadioButton optionTwo = ViewBindings.findChildViewById(rootView, 2131296437);
            if (optionTwo == null) {
                id = 2131296437;
                break missingId;
            }
            RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, 2131296438);
            if (optionGroup == null) {
                id = 2131296438;
                break missingId;
            }
            Button cancelButton = ViewBindings.findChildViewById(rootView, 2131296465);
            if (cancelButton == null) {
                id = 2131296465;
                break missingId;
            }
            ImageView icon = ViewBindings.findChildViewById(rootView, 2131296466);
            if (icon == null) {
                id = 2131296466;
                break missingId;
            }
            Guideline guideline = ViewBindings.findChildViewById(rootView, 2131296512);
            if (guideline == null) {
                id = 2131296512;
                break missingId;
            }
            TextView labelOne = ViewBindings.findChildViewById(rootView, 2131296513);
            if (labelOne == null) {
                id = 2131296513;
                break missingId;
            }
            Button confirmButton = ViewBindings.findChildViewById(rootView, 2131296548);
            if (confirmButton == null) {
                id = 2131296548;
                break missingId;
            }
            TextView labelTwo = ViewBindings.findChildViewById(rootView, 2131296650);
            if (labelTwo == null) {
                id = 2131296650;
                break missingId;
            }
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, 2131296662);
            if (itemList == null) {
                id = 2131296662;
                break missingId;
            }
            TextView labelThree = ViewBindings.findChildViewById(rootView, 2131296843);
            if (labelThree == null) {
                id = 2131296843;
                break missingId;
            }
            TextView labelFour = ViewBindings.findChildViewById(rootView, 2131296848);
            if (labelFour == null) {
                id = 2131296848;
                break missingId;
            }
            TextView message = ViewBindings.findChildViewById(rootView, 2131296985);
            if (message == null) {
                id = 2131296985;
                break missingId;
            }
            TextView note = ViewBindings.findChildViewById(rootView, 2131296986);
            if (note == null) {
                id = 2131296986;
                break missingId;
            }
            View footer = ViewBindings.findChildViewById(rootView, 2131296988);
            if (footer == null) {
                id = 2131296988;
                break missingId;
            }
            // This runs before subtitle is searched, so a failure raised inside the footer binding
            // comes ahead of any later missing child.
            CheckableFormBinding footerBinding = CheckableFormBinding.bind(footer);
            TextView subtitle = ViewBindings.findChildViewById(rootView, 2131297049);
            if (subtitle == null) {
                id = 2131297049;
                break missingId;
            }
            TextView title = ViewBindings.findChildViewById(rootView, 2131297052);
            if (title == null) {
                id = 2131297052;
                break missingId;
            }
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, 2131297145);
            if (scrollContainer == null) {
                id = 2131297145;
                break missingId;
            }
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, 2131297267);
            if (guidelineEnd == null) {
                id = 2131297267;
                break missingId;
            }
            TextView detailOne = ViewBindings.findChildViewById(rootView, 2131297270);
            if (detailOne == null) {
                id = 2131297270;
                break missingId;
            }
            TextView detailTwo = ViewBindings.findChildViewById(rootView, 2131297275);
            if (detailTwo == null) {
                id = 2131297275;
                break missingId;
            }
            TextView detailThree = ViewBindings.findChildViewById(rootView, 2131297276);
            if (detailThree == null) {
                id = 2131297276;
                break missingId;
            }
            RecyclerView detailList = ViewBindings.findChildViewById(rootView, 2131297277);
            if (detailList == null) {
                id = 2131297277;
                break missingId;
            }
            // This is reached only when all 25 lookups succeed. The LinearLayout cast is the last
            // check and throws ClassCastException for any other root type.
            return new MainScreenBinding((LinearLayout) rootView, caption, hint, optionOne, 
        optionTwo, optionGroup, cancelButton, icon, guideline, labelOne, confirmButton, 
        labelTwo, itemList, labelThree, labelFour, message, note, footerBinding, subtitle, 
        title, scrollContainer, guidelineEnd, detailOne, detailTwo, detailThree, detailList);
        }
        // getResourceName converts the stored ID to its package:type/entry form for the message.
        // It throws Resources.NotFoundException instead if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
