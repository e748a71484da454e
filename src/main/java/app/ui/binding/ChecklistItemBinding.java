/*
 * Holds typed references to the children of one inflated layout so callers can reach each view
 * without searching for it. inflate builds the view tree from a layout resource and passes its
 * root to bind. bind looks up twenty-four required children in a fixed order and throws a
 * NullPointerException naming the first one that is absent. When all are present, it passes them
 * to the private constructor, which stores them in final fields. bind then fills three non-final
 * fields with plain findViewById calls that are outside the required check, and getRoot returns
 * the root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.sytavio.admin.R;
import androidx.viewbinding.ViewBindings;

/**
 * 布局的视图绑定对象。
 */
public final class ChecklistItemBinding implements ViewBinding {
  /**
   * countView, topBorderView and statusView are not final because bind assigns them after the
   * constructor returns, using rootView.findViewById. They are not part of the required chain, so
   * their absence never triggers the missing-view exception.
   */
  @NonNull
  public android.widget.TextView countView;
  @NonNull
  public android.view.View topBorderView;
  @NonNull
  public android.widget.TextView statusView;
    /**根布局。*/
    private final ConstraintLayout rootLayout;

    /**
     * contentLayout is the nested ConstraintLayout found by the sixth lookup in bind. It is a
     * different object from the root held in rootLayout.
     */
    public final ConstraintLayout contentLayout;

    /**
     * checkBox is the last required view that bind checks. Its CheckedTextView type is enforced by
     * the cast in bind, so a different widget under that ID fails with a ClassCastException rather
     * than the missing-view exception.
     */
    public final android.widget.CheckedTextView checkBox;

    public final TextView labelView;

    public final TextView subLabelView;

    public final TextView hintView;

    public final TextView footerView;

    public final TextView badgeView;

    public final TextView dateView;

    public final TextView timeView;

    public final TextView noteView;

    public final TextView arrowView;

    public final TextView actionView;

    public final TextView detailView;

    public final TextView extraView;

    public final TextView iconLabelView;

    public final TextView priceView;

    public final TextView valueView;

    public final TextView nameView;

    public final TextView separatorView;

    /**
     * bottomDividerView, bottomBorderView, dividerView, lineView and markerView are typed only as
     * View because bind looks them up without a cast, so any widget class under their IDs is
     * accepted.
     */
    public final View bottomDividerView;

    public final View bottomBorderView;

    public final View dividerView;

    public final View lineView;

    public final View markerView;

    /**
     * Parameters arrive in the order in which bind looks the views up, not in field declaration
     * order. The positional call in bind is the only link between an ID and its field, so
     * reordering either side silently swaps views that share a type.
     */
    private ChecklistItemBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, ConstraintLayout constraintLayout2, View view, TextView textView6, View view2, TextView textView7, TextView textView8, View view3, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, View view4, View view5, TextView textView14, TextView textView15, TextView textView16, TextView textView17, CheckedTextView checkedTextView) {
        // The root is kept private and exposed only through getRoot, which lets that method
        // declare ConstraintLayout as its return type.
        this.rootLayout = constraintLayout;
        this.labelView = textView;
        this.subLabelView = textView2;
        this.hintView = textView3;
        this.footerView = textView4;
        this.badgeView = textView5;
        this.contentLayout = constraintLayout2;
        this.bottomDividerView = view;
        this.dateView = textView6;
        this.bottomBorderView = view2;
        this.timeView = textView7;
        this.noteView = textView8;
        this.dividerView = view3;
        this.arrowView = textView9;
        this.actionView = textView10;
        this.detailView = textView11;
        this.extraView = textView12;
        this.iconLabelView = textView13;
        this.lineView = view4;
        this.markerView = view5;
        this.priceView = textView14;
        this.valueView = textView15;
        this.nameView = textView16;
        this.separatorView = textView17;
        this.checkBox = checkedTextView;
    }

    /**
     * Returns the same object that bind was given as rootView, narrowed to ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToRoot set to false so that the returned View is the layout root itself
     * rather than the parent, then attaches it by hand when asked. parent must be non-null
     * whenever addToParent is true, because addView is called on it.
     */
    public static ChecklistItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean addToParent) {
        // Passing parent here, even without attaching, lets the inflater build layout parameters
        // for the root from the parent's type.
        View root = inflater.inflate(2131493043, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout that holds every required child. Each lookup is
     * nested inside the previous one's success branch, so the first null short-circuits all the
     * searches after it.
     */
    public static ChecklistItemBinding bind(View rootView) {
        // id tracks the lookup in progress. It is set before each search, so when a search yields
        // null and control falls out of the nesting, id still holds the ID that failed. For
        // example, if the first four lookups succeed and the fifth returns null, id holds the
        // fifth ID when the exception is built.
        int id;
        id = 2131296364;
        // findChildViewById searches below rootView, so the root's own ID does not take part in
        // these lookups. The cast to TextView happens as soon as the lookup returns, so a wrong
        // widget type fails before the null check is reached.
        TextView id2 = (TextView) ViewBindings.findChildViewById(rootView, 2131296364);
        if (id2 != null) {
            id = 2131296483;
            TextView id3 = (TextView) ViewBindings.findChildViewById(rootView, 2131296483);
            if (id3 != null) {
                id = 2131296652;
                TextView id4 = (TextView) ViewBindings.findChildViewById(rootView, 2131296652);
                if (id4 != null) {
                    id = 2131296653;
                    TextView id5 = (TextView) ViewBindings.findChildViewById(rootView, 2131296653);
                    if (id5 != null) {
                        id = 2131296682;
                        TextView id6 = (TextView) ViewBindings.findChildViewById(rootView, 2131296682);
                        if (id6 != null) {
                            id = 2131296686;
                            // This nested ConstraintLayout becomes contentLayout.
                            ConstraintLayout id7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296686);
                            if (id7 != null) {
                                id = 2131296707;
                                // Plain View lookups have no cast, so the null check is the only
                                // requirement for this slot, which feeds bottomDividerView.
                                View id8 = ViewBindings.findChildViewById(rootView, 2131296707);
                                if (id8 != null) {
                                    id = 2131296712;
                                    TextView id9 = (TextView) ViewBindings.findChildViewById(rootView, 2131296712);
                                    if (id9 != null) {
                                        id = 2131296838;
                                        View id10 = ViewBindings.findChildViewById(rootView, 2131296838);
                                        if (id10 != null) {
                                            id = 2131296870;
                                            TextView id11 = (TextView) ViewBindings.findChildViewById(rootView, 2131296870);
                                            if (id11 != null) {
                                                id = 2131296871;
                                                TextView id12 = (TextView) ViewBindings.findChildViewById(rootView, 2131296871);
                                                if (id12 != null) {
                                                    id = 2131296892;
                                                    View id13 = ViewBindings.findChildViewById(rootView, 2131296892);
                                                    if (id13 != null) {
                                                        id = 2131296977;
                                                        TextView id14 = (TextView) ViewBindings.findChildViewById(rootView, 2131296977);
                                                        if (id14 != null) {
                                                            id = 2131297026;
                                                            TextView id15 = (TextView) ViewBindings.findChildViewById(rootView, 2131297026);
                                                            if (id15 != null) {
                                                                id = 2131297027;
                                                                TextView id16 = (TextView) ViewBindings.findChildViewById(rootView, 2131297027);
                                                                if (id16 != null) {
                                                                    id = 2131297031;
                                                                    TextView id17 = (TextView) ViewBindings.findChildViewById(rootView, 2131297031);
                                                                    if (id17 != null) {
                                                                        id = 2131297035;
                                                                        TextView id18 = (TextView) ViewBindings.findChildViewById(rootView, 2131297035);
                                                                        if (id18 != null) {
                                                                            id = 2131297115;
                                                                            View id19 = ViewBindings.findChildViewById(rootView, 2131297115);
                                                                            if (id19 != null) {
                                                                                id = 2131297165;
                                                                                View id20 = ViewBindings.findChildViewById(rootView, 2131297165);
                                                                                if (id20 != null) {
                                                                                    id = 2131297174;
                                                                                    TextView id21 = (TextView) ViewBindings.findChildViewById(rootView, 2131297174);
                                                                                    if (id21 != null) {
                                                                                        id = 2131297187;
                                                                                        TextView id22 = (TextView) ViewBindings.findChildViewById(rootView, 2131297187);
                                                                                        if (id22 != null) {
                                                                                            id = 2131297188;
                                                                                            TextView id23 = (TextView) ViewBindings.findChildViewById(rootView, 2131297188);
                                                                                            if (id23 != null) {
                                                                                                id = 2131297218;
                                                                                                TextView id24 = (TextView) ViewBindings.findChildViewById(rootView, 2131297218);
                                                                                                if (id24 != null) {
                                                                                                    id = 2131297318;
                                                                                                    // This is the last required lookup, and its success
                                                                                                    // is the only path to constructing the binding.
                                                                                                    CheckedTextView id25 = (CheckedTextView) ViewBindings.findChildViewById(rootView, 2131297318);
                                                                                                    if (id25 != null) {
                                                                                                        // rootView is cast to ConstraintLayout only once
                                                                                                        // every child has been found. A root of another type
                                                                                                        // therefore fails here with a ClassCastException
                                                                                                        // even though all its children exist.
                                                                                                        ChecklistItemBinding binding = new ChecklistItemBinding((ConstraintLayout) rootView, id2, id3, id4, id5, id6, id7, id8, id9, id10, id11, id12, id13, id14, id15, id16, id17, id18, id19, id20, id21, id22, id23, id24, id25);
      // The three optional views are looked up after construction and stored directly, whatever
      // findViewById returns.
      binding.countView = rootView.findViewById(R.id.count_view);
      binding.topBorderView = rootView.findViewById(R.id.top_border_view);
      binding.statusView = rootView.findViewById(R.id.status_view);
                                                                                                        return binding;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. getResourceName turns the tracked
        // id into a readable resource name for the message, and id is always one of the constants
        // assigned above.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers get either a fully bound object or an
        // exception, never a partly bound one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
