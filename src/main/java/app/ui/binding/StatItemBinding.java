/*
 * Binds a linear stat row made of one icon and ten text views. bind checks each of the ten
 * required views right after looking it up and throws at once, naming the missing id. It then
 * builds the binding with the root cast to LinearLayout and fills totalText with one more lookup
 * that is not checked. inflate builds the tree from one layout, optionally adds it to a parent,
 * and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatItemBinding implements ViewBinding {
  /**
   * Not final and not set by the constructor. bind fills it after construction with findViewById
   * and throws nothing when that view is absent, in which case the field is null.
   */
  @NonNull
  public android.widget.TextView totalText;


    public final TextView avgText;
    public final TextView maxText;
    public final TextView minText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView unitText;
    private final LinearLayout rootLayout;
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView subtitleText;

    /**
     * Positions matter here because ten parameters share the TextView type. t1 becomes titleText,
     * t2 subtitleText, t3 valueText, t4 labelText, t5 unitText, t6 minText, t7 maxText, t8 avgText
     * and t9 timeText.
     */
    private StatItemBinding(LinearLayout r, TextView t1, TextView t2, TextView t3, ImageView i, TextView t4, TextView t5, TextView t6, TextView t7, TextView t8, TextView t9) {
        rootLayout = r;
        titleText = t1;
        subtitleText = t2;
        valueText = t3;
        iconImage = i;
        labelText = t4;
        unitText = t5;
        minText = t6;
        maxText = t7;
        avgText = t8;
        timeText = t9;
    }

    /**
     * Each lookup is followed by its own null check, so the first missing view in this order stops
     * bind with its own id. For example, if the image at 2131296444 is absent, the first three
     * text views are found and the fourth check throws naming 2131296444; none of the later views
     * are looked up.
     */
    public static StatItemBinding bind(View v) {
        TextView tv1 = (TextView) ViewBindings.findChildViewById(v, 2131296370);
        if (tv1 == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(2131296370));
        }
        TextView tv2 = (TextView) ViewBindings.findChildViewById(v, 2131296371);
        if (tv2 == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(2131296371));
        }
        TextView tv3 = (TextView) ViewBindings.findChildViewById(v, 2131296395);
        if (tv3 == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(2131296395));
        }
        ImageView img = (ImageView) ViewBindings.findChildViewById(v, 2131296444);
        if (img == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(2131296444));
        }
        TextView tv4 = (TextView) ViewBindings.findChildViewById(v, 2131296613);
        if (tv4 == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(2131296613));
        }
        TextView tv5 = (TextView) ViewBindings.findChildViewById(v, 2131296615);
        if (tv5 == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(2131296615));
        }
        TextView tv6 = (TextView) ViewBindings.findChildViewById(v, 2131296641);
        if (tv6 == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(2131296641));
        }
        TextView tv7 = (TextView) ViewBindings.findChildViewById(v, 2131296937);
        if (tv7 == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(2131296937));
        }
        TextView tv8 = (TextView) ViewBindings.findChildViewById(v, 2131297025);
        if (tv8 == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(2131297025));
        }
        TextView tv9 = (TextView) ViewBindings.findChildViewById(v, 2131297367);
        if (tv9 == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(2131297367));
        }
        // The root is cast only after all ten checks pass. A root that is not a LinearLayout
        // therefore fails with a ClassCastException.
        StatItemBinding binding = new StatItemBinding((LinearLayout) v, tv1, tv2, tv3, img, tv4, tv5, tv6, tv7, tv8, tv9);
        // This lookup differs from the others: it uses the view's own findViewById with a
        // generated id constant and has no null check.
        binding.totalText = v.findViewById(R.id.total_text);
        return binding;
    }

    /**
     * Passing false with the parent applies the parent's layout params without attaching the view.
     * When attachToParent is true, p must be non-null, because addView is called on it.
     */
    public static StatItemBinding inflate(LayoutInflater li, ViewGroup p, boolean attachToParent) {
        View v = li.inflate(2131493029, p, false);
        if (attachToParent) p.addView(v);
        return bind(v);
    }

    /**
     * Returns the view passed to bind as its root, cast to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() { return rootLayout; }
}
