/*
 * Binds a loading footer made of an icon, two linear layouts, a loading indicator and three text
 * views. bind looks the seven views up in a fixed nested order and reports the first one missing.
 * inflate requires a parent: it inflates the layout directly into that parent and binds the parent
 * itself, so the parent becomes the binding's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;

public final class LoadingFooterBinding implements ViewBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final AVLoadingIndicatorView loadingView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerText;

    /**
     * Kept as a plain View, because bind stores whatever root it receives without casting it.
     * After inflate, this is the parent passed in.
     */
    private final View rootView;

    private LoadingFooterBinding(
        @NonNull View root,
        @NonNull ImageView im,
        @NonNull LinearLayout l,
        @NonNull LinearLayout r,
        @NonNull AVLoadingIndicatorView loading,
        @NonNull TextView t,
        @NonNull TextView m,
        @NonNull TextView f
    ) {
        rootView = root;
        iconImage = im;
        leftLayout = l;
        rightLayout = r;
        loadingView = loading;
        titleText = t;
        messageText = m;
        footerText = f;
    }

    /**
     * As in the other bindings, the constructor is reached only when all seven lookups succeed.
     * For example, if the indicator at 2131296872 is missing, id stays at that value and the throw
     * names it.
     */
    @NonNull
    public static LoadingFooterBinding bind(@NonNull View root) {
        // id holds the view looked up last, so a failed lookup reports it
        int id = 2131296803;
        ImageView im = (ImageView) ViewBindings.findChildViewById(root, id);
        if (im != null) {
            id = 2131296829;
            LinearLayout l = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (l != null) {
                id = 2131296830;
                LinearLayout r = (LinearLayout) ViewBindings.findChildViewById(root, id);
                if (r != null) {
                    id = 2131296872;
                    AVLoadingIndicatorView aui = (AVLoadingIndicatorView) ViewBindings.findChildViewById(root, id);
                    if (aui != null) {
                        id = 2131297350;
                        TextView tv = (TextView) ViewBindings.findChildViewById(root, id);
                        if (tv != null) {
                            id = 2131297352;
                            TextView tv3 = (TextView) ViewBindings.findChildViewById(root, id);
                            if (tv3 != null) {
                                id = 2131297357;
                                TextView tv4 = (TextView) ViewBindings.findChildViewById(root, id);
                                if (tv4 != null) {
                                    // The order decides the fields: tv becomes titleText, tv3
                                    // becomes messageText and tv4 becomes footerText.
                                    return new LoadingFooterBinding(root, im, l, r, aui, tv, tv3, tv4);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * The two-argument inflate attaches the new views to p because p is non-null. bind then
     * searches p's whole child tree, and getRoot later returns p.
     */
    @NonNull
    public static LoadingFooterBinding inflate(@NonNull LayoutInflater li, @Nullable ViewGroup p) {
        if (p != null) {
            li.inflate(2131493085, p);
            LoadingFooterBinding binding = LoadingFooterBinding.bind(p);
            return binding;
        } else {
            // A null parent fails here with the message "parent", before anything is inflated.
            throw new NullPointerException("parent");
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
