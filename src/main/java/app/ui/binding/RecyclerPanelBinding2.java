/*
 * Binds the recycler_panel layout, a LinearLayout with a RecyclerView under panel_list and an
 * included view under included_empty that is wrapped in a FooterBarBinding. inflate builds the
 * tree and passes its root to bind, which checks both ids and throws naming the first one not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class RecyclerPanelBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the FooterBarBinding made from the included_empty view, not the view itself.
     */
    @NonNull
    public final FooterBarBinding includedEmpty;

    @NonNull
    public final RecyclerView itemList;

    private RecyclerPanelBinding2(@NonNull LinearLayout rootView,
            @NonNull RecyclerView itemList, @NonNull FooterBarBinding includedEmpty) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.includedEmpty = includedEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerPanelBinding2 bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            // The RecyclerView is found under panel_list, not under an id matching the field's
            // name.
            id = R.id.panel_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            id = R.id.included_empty;
            View includedEmpty = ViewBindings.findChildViewById(rootView, id);
            if (includedEmpty == null) {
                break missingId;
            }
            // The footer is bound only after both lookups succeed, so FooterBarBinding.bind is
            // never handed a null view from here.
            FooterBarBinding binding_includedEmpty = FooterBarBinding.bind(includedEmpty);
            return new RecyclerPanelBinding2((LinearLayout) rootView, itemList, 
                    binding_includedEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerPanelBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done below rather than by the inflater, so bind always receives the
        // layout's own root.
        View root = inflater.inflate(R.layout.recycler_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
