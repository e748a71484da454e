/*
 * Binds the children of a layout whose root is a ConstraintLayout, holding a RecyclerView, an
 * EditText, a Button and an included sub-layout. bind looks up seven required children in order
 * and throws a NullPointerException naming the first missing ID. The last child is passed to
 * IncludedBinding.bind, and the resulting binding object is stored instead of the raw view.
 * inflate creates the tree before delegating to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final Button actionButton;
    public final EditText searchInput;
    public final RecyclerView itemList;

    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    /**
     * footerBinding wraps the seventh child found by bind. That sub-layout's views are reached
     * through this object rather than through fields of this class.
     */
    public final IncludedBinding footerBinding;
    public final TextView titleView;

    /**
     * Arguments follow bind's lookup order: title, header layout, EditText, footer layout, list,
     * button, then the included binding.
     */
    private RecyclerListBinding(ConstraintLayout constraintLayout, TextView textView, LinearLayout linearLayout, EditText editText, LinearLayout linearLayout3, RecyclerView recyclerView, Button button, IncludedBinding include) {
        this.rootLayout = constraintLayout;
        this.titleView = textView;
        this.headerLayout = linearLayout;
        this.searchInput = editText;
        this.footerLayout = linearLayout3;
        this.itemList = recyclerView;
        this.actionButton = button;
        this.footerBinding = include;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean addToParent) {
        View root = inflater.inflate(2131492896, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerListBinding bind(View rootView) {
        int id;
        id = 2131296412;
        TextView id2 = (TextView) ViewBindings.findChildViewById(rootView, 2131296412);
        if (id2 != null) {
            id = 2131296447;
            LinearLayout id3 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296447);
            if (id3 != null) {
                id = 2131296543;
                EditText id4 = (EditText) ViewBindings.findChildViewById(rootView, 2131296543);
                if (id4 != null) {
                    id = 2131296560;
                    LinearLayout id5 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296560);
                    if (id5 != null) {
                        id = 2131297091;
                        RecyclerView id6 = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297091);
                        if (id6 != null) {
                            id = 2131297228;
                            Button id7 = (Button) ViewBindings.findChildViewById(rootView, 2131297228);
                            if (id7 != null) {
                                id = 2131297312;
                                // This child is looked up as a plain View because it is handed on
                                // to IncludedBinding.bind rather than stored directly.
                                View id8 = ViewBindings.findChildViewById(rootView, 2131297312);
                                if (id8 != null) {
                                    // IncludedBinding.bind runs before this binding is
                                    // constructed. Any exception it raises propagates out of this
                                    // bind, and no RecyclerListBinding is created.
                                    IncludedBinding bind = IncludedBinding.bind(id8);
                                    RecyclerListBinding binding = new RecyclerListBinding((ConstraintLayout) rootView, id2, id3, id4, id5, id6, id7, bind);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the failing lookup. If the included root itself is missing, id still holds that
        // last ID.
        String msg = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }
}
