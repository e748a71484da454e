/*
 * Binds the text_item layout, whose root is itself a single TextView, so there are no child
 * lookups and no missing-view check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sytavio.admin.R;

public final class TextItemBinding2 implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private TextItemBinding2(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding2 bind(@NonNull View rootView) {
        // An explicit null check gives a NullPointerException with the message "rootView". Any
        // non-null root that is not a TextView fails on the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TextItemBinding2((TextView) rootView);
    }

    @NonNull
    public static TextItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
