/*
 * Binds a LinearLayout item whose required child is one caption TextView, plus an optional label
 * fetched after construction. inflate creates the tree from a fixed layout resource and hands it
 * to bind. bind fails with a NullPointerException naming the caption if the caption is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextItemBinding implements ViewBinding {
  /**
   * bind assigns this after construction using an unchecked findViewById. It stays null if the
   * layout has no such view, and callers can overwrite it.
   */
  @NonNull
  public android.widget.TextView label1;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView captionText;

    private LinearTextItemBinding(@NonNull LinearLayout rootView, @NonNull TextView captionText) {
        this.rootView = rootView;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearTextItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params only; addView below attaches it when
        // requested, which requires a non-null parent.
        View root = inflater.inflate(2131493047, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearTextItemBinding bind(@NonNull View rootView) {
        // The caption is the only view whose absence stops the bind.
        int id = 2131296480;
        TextView captionText = ViewBindings.findChildViewById(rootView, id);
        if (captionText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        LinearTextItemBinding binding = new LinearTextItemBinding((LinearLayout) rootView, captionText);
        // Unlike the caption, a missing label does not throw. findViewById also matches the root
        // itself.
        binding.label1 = rootView.findViewById(R.id.label1);
        return binding;
    }
}
