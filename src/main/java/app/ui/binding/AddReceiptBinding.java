/*
 * Ties the add_receipt layout to typed view references: inflate builds the view tree, bind looks
 * up nine required children by id in a fixed order, and the private constructor stores them
 * together with the root. Callers can only get an instance from bind or inflate, so every public
 * field is filled before the object is handed out. If any child is absent, bind throws instead of
 * returning a partial binding, and the message names the first id in lookup order that could not
 * be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;
import com.sytavio.admin.common.widget.AddReceiptPicView;

public final class AddReceiptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final LinearLayout formRow;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final TextView noteView;

    @NonNull
    public final LinearLayout picRow;

    /**
     * Typed as AddReceiptPicView, so the view under receipt_pic_view must be of that class; a view
     * of another class under the same id fails with a ClassCastException at the lookup, not with
     * the missing-view message.
     */
    @NonNull
    public final AddReceiptPicView receiptPicView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView titleView;

    private AddReceiptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout formRow,
            @NonNull LinearLayout picRow, @NonNull AddReceiptPicView receiptPicView,
            @NonNull LinearLayout actionRow, @NonNull RelativeLayout footerLayout,
            @NonNull Button submitButton, @NonNull TextView titleView, @NonNull TextView hintView,
            @NonNull TextView noteView) {
        this.rootView = rootView;
        this.formRow = formRow;
        this.picRow = picRow;
        this.receiptPicView = receiptPicView;
        this.actionRow = actionRow;
        this.footerLayout = footerLayout;
        this.submitButton = submitButton;
        this.titleView = titleView;
        this.hintView = hintView;
        this.noteView = noteView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Expects rootView to be the layout's LinearLayout root. The cast runs only after all nine
     * lookups succeed, so a root of another type that still holds every child fails with a
     * ClassCastException at construction.
     */
    @NonNull
    public static AddReceiptBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.form_row;
            LinearLayout formRow = ViewBindings.findChildViewById(rootView, id);
            if (formRow == null) {
                break missingId;
            }
            // Example of the ordering: when form_row is found but pic_row is not, id still holds
            // R.id.pic_row at the break, so the exception reports pic_row even if later views are
            // also absent.
            id = R.id.pic_row;
            LinearLayout picRow = ViewBindings.findChildViewById(rootView, id);
            if (picRow == null) {
                break missingId;
            }
            id = R.id.receipt_pic_view;
            AddReceiptPicView receiptPicView = ViewBindings.findChildViewById(rootView, id);
            if (receiptPicView == null) {
                break missingId;
            }
            id = R.id.action_row;
            LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
            if (actionRow == null) {
                break missingId;
            }
            id = R.id.footer_layout;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.receipt_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.hint_view;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }
            id = R.id.note_view;
            TextView noteView = ViewBindings.findChildViewById(rootView, id);
            if (noteView == null) {
                break missingId;
            }
            return new AddReceiptBinding((LinearLayout) rootView, formRow, picRow, receiptPicView,
                    actionRow, footerLayout, submitButton, titleView, hintView, noteView);
        }
        // getResourceName turns the numeric id left by the break into its full resource name, so
        // the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AddReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout parameters from, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddReceiptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the view is added by hand below. The
        // inflater therefore always returns the layout's own root, which is the view bind needs.
        // Passing parent still lets the inflater build layout parameters suited to it.
        View root = inflater.inflate(R.layout.add_receipt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
