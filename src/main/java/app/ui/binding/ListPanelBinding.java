/*
 * Binds five required children of a layout whose root is a RelativeLayout, including a
 * RecyclerView, to final fields. inflate creates the tree and passes its root to bind. bind
 * searches the children in order and throws a NullPointerException naming the first missing ID.
 * Otherwise, the private constructor stores them and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class ListPanelBinding implements ViewBinding {
    private final RelativeLayout rootLayout;

    public final ConstraintLayout contentLayout;
    public final TextView footerView;
    public final View dividerView;
    public final RecyclerView listView;
    public final TextView titleView;

    /**
     * view2 and textView follow bind's lookup order, with the divider before the footer, which
     * differs from the field declaration order.
     */
    private ListPanelBinding(RelativeLayout relativeLayout, ConstraintLayout constraintLayout, View view2, TextView textView, RecyclerView recyclerView, TextView textView2) {
        this.rootLayout = relativeLayout;
        this.contentLayout = constraintLayout;
        this.dividerView = view2;
        this.footerView = textView;
        this.listView = recyclerView;
        this.titleView = textView2;
    }

    public static ListPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean addToParent) {
        View root = inflater.inflate(2131492978, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListPanelBinding bind(View rootView) {
        int id;
        id = 2131296446;
        ConstraintLayout id2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296446);
        if (id2 != null) {
            // This lookup uses a named resource constant rather than a literal. id is still set
            // first, so a missing divider is reported by name.
            id = R.id.divider;
            View id3 = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (id3 != null) {
                id = 2131296941;
                TextView id4 = (TextView) ViewBindings.findChildViewById(rootView, 2131296941);
                if (id4 != null) {
                    id = 2131297091;
                    RecyclerView id5 = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297091);
                    if (id5 != null) {
                        id = 2131297308;
                        TextView id6 = (TextView) ViewBindings.findChildViewById(rootView, 2131297308);
                        if (id6 != null) {
                            // The cast to RelativeLayout happens only after all five children have
                            // been found.
                            ListPanelBinding binding = new ListPanelBinding((RelativeLayout) rootView, id2, id3, id4, id5, id6);
                            return binding;
                        }
                    }
                }
            }
        }
        // id holds whichever lookup failed. For example, a missing RecyclerView leaves id at the
        // ID of the fourth lookup.
        String msg = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
