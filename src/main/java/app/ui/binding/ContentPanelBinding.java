/*
 * Wraps an already inflated LinearLayout and exposes its child views as fields. There is no
 * inflate method here, so the layout must be inflated elsewhere and its root passed to bind. bind
 * looks up eight required children by numeric ID in a fixed order and wraps the nested header with
 * HeaderBinding. It then builds the instance through the private constructor, and only after that
 * fills two mutable text fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentPanelBinding implements ViewBinding {
  /**
   * This field and driverName are not final and are not constructor parameters. bind assigns both
   * with plain findViewById after construction, and neither lookup can make bind throw.
   */
  @NonNull
  public android.widget.TextView carrierName;
  @NonNull
  public android.widget.TextView driverName;

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView action;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView note;

    /**
     * This is a child binding, not a view. bind wraps the header view with HeaderBinding.bind as
     * soon as it is found, so the header's own children are resolved while this panel is bound.
     */
    @NonNull
    public final HeaderBinding rowHeader;

    @NonNull
    public final TextView tag;

    @NonNull
    public final TextView value;

    /**
     * The parameter order differs from the field order, with rowHeader fourth. bind passes
     * arguments positionally and most of them are TextView, so a swap would still compile but
     * would wire the wrong views.
     */
    private ContentPanelBinding(@NonNull LinearLayout root, @NonNull TextView action,
            @NonNull TextView amount, @NonNull HeaderBinding rowHeader, @NonNull TextView caption,
            @NonNull TextView label, @NonNull TextView note, @NonNull TextView tag,
            @NonNull TextView value) {
        this.root = root;
        this.action = action;
        this.amount = amount;
        this.rowHeader = rowHeader;
        this.caption = caption;
        this.label = label;
        this.note = note;
        this.tag = tag;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * For example, if action is found but the child with ID 2131296431 is absent, id becomes
     * 2131296431 and the labelled block is left. No later child is searched.
     */
    @NonNull
    public static ContentPanelBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its ID.
        int id;
        missingId: {
            TextView action = ViewBindings.findChildViewById(rootView, 2131296430);
            if (action == null) {
                id = 2131296430;
                break missingId;
            }
            TextView amount = ViewBindings.findChildViewById(rootView, 2131296431);
            if (amount == null) {
                id = 2131296431;
                break missingId;
            }
            View rowHeader = ViewBindings.findChildViewById(rootView, 2131296462);
            if (rowHeader == null) {
                id = 2131296462;
                break missingId;
            }
            // This runs before caption is looked up, so a failure inside the header binding
            // surfaces ahead of any later missing child.
            HeaderBinding rowHeaderBinding = HeaderBinding.bind(rowHeader);
            TextView caption = ViewBindings.findChildViewById(rootView, 2131296489);
            if (caption == null) {
                id = 2131296489;
                break missingId;
            }
            TextView label = ViewBindings.findChildViewById(rootView, 2131296658);
            if (label == null) {
                id = 2131296658;
                break missingId;
            }
            TextView note = ViewBindings.findChildViewById(rootView, 2131296844);
            if (note == null) {
                id = 2131296844;
                break missingId;
            }
            TextView tag = ViewBindings.findChildViewById(rootView, 2131297050);
            if (tag == null) {
                id = 2131297050;
                break missingId;
            }
            TextView value = ViewBindings.findChildViewById(rootView, 2131297078);
            if (value == null) {
                id = 2131297078;
                break missingId;
            }
            // This is reached only when all eight required children exist. The cast throws
            // ClassCastException if rootView is not a LinearLayout.
            ContentPanelBinding binding = new ContentPanelBinding((LinearLayout) rootView, action, amount, rowHeaderBinding,
                    caption, label, note, tag, value);
            binding.carrierName = rootView.findViewById(R.id.carrier_name);
            binding.driverName = rootView.findViewById(R.id.driver_name);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
