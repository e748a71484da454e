package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the search header that SearchListBinding includes. Its root is a LinearLayout and
 * callers read no child view.
 */
public final class SearchHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private SearchHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchHeaderBinding bind(@NonNull View rootView) {
        return new SearchHeaderBinding((LinearLayout) rootView);
    }
}
