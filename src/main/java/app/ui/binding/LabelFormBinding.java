/*
 * Maps a scrolling form of labelled rows to typed fields. bind looks up one hint TextView and
 * thirteen LabelContentView rows by id, in a fixed order, and passes them to the private
 * constructor together with the root cast to ScrollView. If any of the fourteen is absent, bind
 * throws a NullPointerException naming it. inflate builds the view tree from one layout,
 * optionally adds it to a parent, and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.common.widget.LabelContentView;

public final class LabelFormBinding implements ViewBinding {

    public final LabelContentView addressItem;
    public final LabelContentView companyItem;
    public final LabelContentView createTimeItem;
    public final LabelContentView deptItem;
    public final LabelContentView emailItem;
    public final TextView hintText;
    public final LabelContentView levelItem;
    public final LabelContentView nameItem;
    public final LabelContentView ownerItem;
    public final LabelContentView phoneItem;
    public final LabelContentView positionItem;
    public final LabelContentView remarkItem;
    public final LabelContentView statusItem;
    public final LabelContentView updateTimeItem;
    /**
     * Holds the view bind received, cast to ScrollView. getRoot returns it.
     */
    private final ScrollView rootScroll;

    /**
     * Thirteen parameters share the LabelContentView type, so the call in bind must keep them in
     * this order: l1 becomes nameItem, l2 phoneItem, and so on through l13 ownerItem. A swapped
     * pair still compiles but puts each view in the other's field.
     */
    private LabelFormBinding(
        ScrollView s,
        TextView h,
        LabelContentView l1,
        LabelContentView l2,
        LabelContentView l3,
        LabelContentView l4,
        LabelContentView l5,
        LabelContentView l6,
        LabelContentView l7,
        LabelContentView l8,
        LabelContentView l9,
        LabelContentView l10,
        LabelContentView l11,
        LabelContentView l12,
        LabelContentView l13
    ) {
        rootScroll = s;
        hintText = h;
        nameItem = l1;
        phoneItem = l2;
        emailItem = l3;
        addressItem = l4;
        companyItem = l5;
        positionItem = l6;
        deptItem = l7;
        levelItem = l8;
        statusItem = l9;
        remarkItem = l10;
        createTimeItem = l11;
        updateTimeItem = l12;
        ownerItem = l13;
    }

    /**
     * The fourteen lookups are nested. The constructor runs only if every one returns a view, and
     * the first null ends the chain. For example, if hint, name and phone are found but email at
     * 2131296489 is missing, a stays 2131296489, every remaining if is skipped, and the throw
     * reports that id's resource name.
     */
    @NonNull
    public static LabelFormBinding bind(@NonNull View v) {
        // a holds the view looked up last, so a failed lookup reports it
        int a = 2131296423;
        // The hint is looked up first. If it is missing, a still holds the starting id, so the
        // error names the hint view.
        TextView hint = (TextView) ViewBindings.findChildViewById(v, a);
        if (hint != null) {
            a = 2131296429;
            LabelContentView name = (LabelContentView) ViewBindings.findChildViewById(v, a);
            if (name != null) {
                a = 2131296470;
                LabelContentView phone = (LabelContentView) ViewBindings.findChildViewById(v, a);
                if (phone != null) {
                    a = 2131296489;
                    LabelContentView email = (LabelContentView) ViewBindings.findChildViewById(v, a);
                    if (email != null) {
                        a = 2131296588;
                        LabelContentView address = (LabelContentView) ViewBindings.findChildViewById(v, a);
                        if (address != null) {
                            a = 2131296648;
                            LabelContentView company = (LabelContentView) ViewBindings.findChildViewById(v, a);
                            if (company != null) {
                                a = 2131296651;
                                LabelContentView position = (LabelContentView) ViewBindings.findChildViewById(v, a);
                                if (position != null) {
                                    a = 2131296844;
                                    LabelContentView dept = (LabelContentView) ViewBindings.findChildViewById(v, a);
                                    if (dept != null) {
                                        a = 2131296956;
                                        LabelContentView level = (LabelContentView) ViewBindings.findChildViewById(v, a);
                                        if (level != null) {
                                            a = 2131296968;
                                            LabelContentView status = (LabelContentView) ViewBindings.findChildViewById(v, a);
                                            if (status != null) {
                                                a = 2131297050;
                                                LabelContentView remark = (LabelContentView) ViewBindings.findChildViewById(v, a);
                                                if (remark != null) {
                                                    a = 2131297264;
                                                    LabelContentView createTime = (LabelContentView) ViewBindings.findChildViewById(v, a);
                                                    if (createTime != null) {
                                                        a = 2131297397;
                                                        LabelContentView updateTime = (LabelContentView) ViewBindings.findChildViewById(v, a);
                                                        if (updateTime != null) {
                                                            a = 2131297425;
                                                            LabelContentView owner = (LabelContentView) ViewBindings.findChildViewById(v, a);
                                                            if (owner != null) {
                                                                // The root is cast to ScrollView only after all
                                                                // fourteen children are found. A root of another
                                                                // class with every child present therefore fails
                                                                // with a ClassCastException, not with the
                                                                // missing-view error.
                                                                return new LabelFormBinding(
                                                                    (ScrollView) v,
                                                                    hint,
                                                                    name,
                                                                    phone,
                                                                    email,
                                                                    address,
                                                                    company,
                                                                    position,
                                                                    dept,
                                                                    level,
                                                                    status,
                                                                    remark,
                                                                    createTime,
                                                                    updateTime,
                                                                    owner
                                                                );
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
        // Reached only when some lookup returned null, because the single success path returns
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(a)));
    }

    /**
     * Inflating with the parent but without attaching gives the view the parent's layout params.
     * When attachToParent is true, p must be non-null, because addView is then called on it.
     */
    @NonNull
    public static LabelFormBinding inflate(@NonNull LayoutInflater li, @Nullable ViewGroup p, boolean attachToParent) {
        View v = li.inflate(2131493058, p, false);
        if (attachToParent) {
            p.addView(v);
        }
        return bind(v);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootScroll;
    }
}
