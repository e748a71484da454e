/*
 * Connects a dashboard screen's view tree to typed fields. inflate builds the tree from one layout
 * and hands it to bind, which looks up twenty-one children by id in a fixed order, turns four
 * included sub-trees into their own binding objects, and passes everything to the private
 * constructor. If any required child is absent, bind throws a NullPointerException naming that
 * child's id. The root must be a DrawerLayout and is stored twice: as the private root returned by
 * getRoot and as the public drawerLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.components.monitor.ui.view.DashBoardView;

public final class DashboardBinding implements ViewBinding {
  /**
   * The constructor does not set this field and it is not final. bind assigns it right after
   * construction to the same HeaderRowBinding object held by panelBinding, so both fields name one
   * header-row binding.
   */
  @NonNull
  public HeaderRowBinding filterView;


    public final DashBoardView chartView;
    public final TextView cityText;
    public final TextView countText;
    public final TextView dateText;
    public final TextView emptyText;
    public final LinearLayout contentLayout;
    /**
     * bind passes the same DrawerLayout for this field and for drawerLayout, so getRoot() and
     * drawerLayout always return one object.
     */
    private final DrawerLayout rootDrawer;
    public final DrawerLayout drawerLayout;
    /**
     * Built by GridFormBinding.bind from an included view, so it gives typed access to that
     * sub-tree's own children.
     */
    public final GridFormBinding headerBinding;
    public final ScrollView scrollView;
    public final GridInfoBinding footerBinding;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView timeText;
    public final HeaderRowBinding panelBinding;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final DashBoardView dashBoard;
    public final TextView statusText;
    public final FooterBarBinding statusBinding;
    public final TextView titleText;
    public final TextView unitText;
    public final TextView valueText;

    /**
     * Only bind calls this. Many parameters share a type, so their positions in the call must
     * match the assignments here. For example, d1 becomes dashBoard and d3 becomes chartView, and
     * t1 through t11 each map to a different TextView field. Swapping two of them still compiles
     * but binds the wrong views.
     */
    private DashboardBinding(
        DrawerLayout l,
        ScrollView s,
        DashBoardView d1,
        TextView t1,
        GridFormBinding h,
        TextView t2,
        TextView t3,
        TextView t4,
        DrawerLayout d2,
        TextView t5,
        LinearLayout c,
        HeaderRowBinding p,
        TextView t6,
        DashBoardView d3,
        TextView t7,
        GridInfoBinding f,
        TextView t8,
        TextView t9,
        TextView t10,
        RecyclerView r,
        SwipeRefreshLayout r2,
        FooterBarBinding s2,
        TextView t11
    ) {
        rootDrawer = l;
        scrollView = s;
        dashBoard = d1;
        titleText = t1;
        headerBinding = h;
        timeText = t2;
        dateText = t3;
        statusText = t4;
        drawerLayout = d2;
        cityText = t5;
        contentLayout = c;
        panelBinding = p;
        valueText = t6;
        chartView = d3;
        unitText = t7;
        footerBinding = f;
        labelText = t8;
        countText = t9;
        emptyText = t10;
        recyclerView = r;
        refreshLayout = r2;
        statusBinding = s2;
        hintText = t11;
    }

    /**
     * The lookups are nested, so the constructor runs only when all twenty-one succeed. For
     * example, if the first three are found but the fourth, 2131296609, returns null, control
     * falls out of every enclosing if with id still 2131296609, and the throw below names that
     * view.
     */
    public static DashboardBinding bind(View v) {
        // id always holds the view looked up last, so a failed lookup reports it
        int id = 2131296563;
        // Each cast assumes the view found under that id has the expected class. A view of another
        // class fails with a ClassCastException rather than the missing-view error.
        ScrollView sv = (ScrollView) ViewBindings.findChildViewById(v, id);
        if (sv != null) {
            id = 2131296607;
            DashBoardView dv = (DashBoardView) ViewBindings.findChildViewById(v, id);
            if (dv != null) {
                id = 2131296608;
                TextView tv = (TextView) ViewBindings.findChildViewById(v, id);
                if (tv != null) {
                    id = 2131296609;
                    // An included view is looked up as a plain View and then passed to its own
                    // binding's bind. If that inner bind finds one of its children missing, it
                    // throws itself, before this method reaches its own throw.
                    View hv = ViewBindings.findChildViewById(v, id);
                    if (hv != null) {
                        GridFormBinding hb = GridFormBinding.bind(hv);
                        id = 2131296611;
                        TextView tv2 = (TextView) ViewBindings.findChildViewById(v, id);
                        if (tv2 != null) {
                            id = 2131296612;
                            TextView tv3 = (TextView) ViewBindings.findChildViewById(v, id);
                            if (tv3 != null) {
                                id = 2131296614;
                                TextView tv4 = (TextView) ViewBindings.findChildViewById(v, id);
                                if (tv4 != null) {
                                    // The root is cast only after the first seven lookups succeed,
                                    // so a missing early child is reported before a wrong root
                                    // type is. Because of this cast, bind requires the root passed
                                    // in to be a DrawerLayout.
                                    DrawerLayout dl = (DrawerLayout) v;
                                    id = 2131296657;
                                    TextView tv5 = (TextView) ViewBindings.findChildViewById(v, id);
                                    if (tv5 != null) {
                                        id = 2131296669;
                                        LinearLayout lv = (LinearLayout) ViewBindings.findChildViewById(v, id);
                                        if (lv != null) {
                                            id = 2131296706;
                                            View pv = ViewBindings.findChildViewById(v, id);
                                            if (pv != null) {
                                                HeaderRowBinding pb = HeaderRowBinding.bind(pv);
                                                id = 2131296709;
                                                TextView tv6 = (TextView) ViewBindings.findChildViewById(v, id);
                                                if (tv6 != null) {
                                                    id = 2131297020;
                                                    DashBoardView chv = (DashBoardView) ViewBindings.findChildViewById(v, id);
                                                    if (chv != null) {
                                                        id = 2131297021;
                                                        TextView tv7 = (TextView) ViewBindings.findChildViewById(v, id);
                                                        if (tv7 != null) {
                                                            id = 2131297022;
                                                            View fv = ViewBindings.findChildViewById(v, id);
                                                            if (fv != null) {
                                                                GridInfoBinding fb = GridInfoBinding.bind(fv);
                                                                id = 2131297023;
                                                                TextView tv8 = (TextView) ViewBindings.findChildViewById(v, id);
                                                                if (tv8 != null) {
                                                                    id = 2131297024;
                                                                    TextView tv9 = (TextView) ViewBindings.findChildViewById(v, id);
                                                                    if (tv9 != null) {
                                                                        id = 2131297028;
                                                                        TextView tv10 = (TextView) ViewBindings.findChildViewById(v, id);
                                                                        if (tv10 != null) {
                                                                            id = 2131297091;
                                                                            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(v, id);
                                                                            if (rv != null) {
                                                                                id = 2131297093;
                                                                                SwipeRefreshLayout srl = (SwipeRefreshLayout) ViewBindings.findChildViewById(v, id);
                                                                                if (srl != null) {
                                                                                    id = 2131297312;
                                                                                    View sv2 = ViewBindings.findChildViewById(v, id);
                                                                                    if (sv2 != null) {
                                                                                        FooterBarBinding fb2 = FooterBarBinding.bind(sv2);
                                                                                        id = 2131297350;
                                                                                        TextView tv11 = (TextView) ViewBindings.findChildViewById(v, id);
                                                                                        if (tv11 != null) {
                                                                                            // dl appears twice here, filling both the root slot
                                                                                            // and the drawerLayout slot.
                                                                                            DashboardBinding binding = new DashboardBinding(dl, sv, dv, tv, hb, tv2, tv3, tv4, dl, tv5, lv, pb, tv6, chv, tv7, fb, tv8, tv9, tv10, rv, srl, fb2, tv11);
                                                                                            // This alias has to be set after construction,
                                                                                            // because the constructor takes no argument for
                                                                                            // filterView.
                                                                                            binding.filterView = binding.panelBinding;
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
        // Reached only when some lookup returned null, since the one success path returns above.
        // getResourceName turns the last id tried into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
    }

    /**
     * Passing false with the parent lets the parent supply layout params without attaching the
     * view. attachToParent then decides whether addView is called. When it is true, p must be
     * non-null, because addView is called on it.
     */
    public static DashboardBinding inflate(LayoutInflater li, ViewGroup p, boolean attachToParent) {
        View v = li.inflate(2131492991, p, false);
        if (attachToParent) p.addView(v);
        return bind(v);
    }

    /**
     * Returns the view that was passed to bind as its root.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() { return rootDrawer; }
}
