/*
 * Gives typed access to the children of one inflated form layout whose root is a LinearLayout.
 * inflate creates the view tree and passes its root to bind. bind looks up thirty-four required
 * children one by one and throws a NullPointerException naming the first absent ID. When all are
 * present they go, in lookup order, to the private constructor, which stores them in final fields.
 * bind then fills eighteen further non-final fields with direct findViewById calls that are never
 * checked, and getRoot hands back the root LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.sytavio.admin.R;
import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding implements ViewBinding {
  /**
   * billingPeriodEdit and the seventeen fields after it are filled only at the end of bind by
   * rootView.findViewById, which is why they are not final. Their lookups come after the required
   * chain and never raise the missing-view exception.
   */
  @NonNull
  public android.widget.EditText billingPeriodEdit;
  /**
   * The widget types of these late fields come from the generic findViewById return. A different
   * widget under the same ID therefore fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public android.widget.TextView businessBranchTv;
  @NonNull
  public android.widget.TextView businessSituationTv;
  @NonNull
  public android.widget.TextView cargoTypeTv;
  @NonNull
  public android.widget.TextView confirmReconciliationDateTv;
  @NonNull
  public android.widget.EditText depositEdit;
  /**
   * iconView is the only ImageView among the late fields. avatarView is the required ImageView,
   * checked first in bind.
   */
  @NonNull
  public android.widget.ImageView iconView;
  @NonNull
  public android.widget.TextView isBondTv;
  @NonNull
  public android.widget.EditText monthlyFreightEdit;
  @NonNull
  public android.widget.TextView nameTv;
  @NonNull
  public android.widget.EditText noteEdit;
  @NonNull
  public android.widget.TextView partnerShipTv;
  @NonNull
  public android.widget.TextView productNameTv;
  @NonNull
  public android.widget.TextView quotedTypeTv;
  @NonNull
  public android.widget.TextView receiverTypeTv;
  @NonNull
  public android.widget.TextView reconciliationDateTv;
  @NonNull
  public android.widget.EditText settlementPeriodEdit;
  @NonNull
  public android.widget.TextView visitTypeTv;
    /**
     * The root LinearLayout is reachable only through getRoot.
     */
    private final LinearLayout rootLayout;

    /**
     * submitButton is the only Button. bind casts its lookup result to Button, so another widget
     * under that ID raises a ClassCastException.
     */
    public final Button submitButton;
    /**
     * The five required EditText fields come from the fourth, fourteenth, seventeenth,
     * twenty-ninth and thirty-first lookups in bind, assigned in that order to inputOne through
     * inputFive.
     */
    public final EditText inputOne;
    public final EditText inputTwo;
    public final EditText inputThree;
    public final EditText inputFour;
    public final EditText inputFive;

    /**
     * avatarView is the first required view. When it is missing, the exception names its ID and
     * nothing else is searched.
     */
    public final ImageView avatarView;
    /**
     * contentLayout is the nested LinearLayout found by the third lookup, separate from the root.
     */
    public final LinearLayout contentLayout;

    /**
     * labelA to labelT take the TextView lookups in order, skipping the EditText and layout slots.
     * For example, labelA is the second lookup and labelB the fifth, because the third and fourth
     * are a layout and an EditText.
     */
    public final TextView labelA;
    public final TextView labelB;
    public final TextView labelC;
    public final TextView labelD;
    public final TextView labelE;
    public final TextView labelF;
    public final TextView labelG;
    public final TextView labelH;
    public final TextView labelI;
    public final TextView labelJ;
    public final TextView labelK;
    public final TextView labelL;
    public final TextView labelM;
    public final TextView labelN;
    public final TextView labelO;
    public final TextView labelP;
    public final TextView labelQ;
    public final TextView labelR;
    public final TextView labelS;
    public final TextView labelT;
    /**
     * nameView and summaryView receive the twenty-sixth and twenty-seventh lookups, the last two
     * TextViews before the Button.
     */
    public final TextView nameView;
    public final TextView summaryView;
    /**
     * detailView comes from the thirtieth lookup, between the fourth and fifth EditTexts.
     * resultView, captionView and statusView are the last three lookups, and statusView is the
     * final one before construction.
     */
    public final TextView detailView;
    public final TextView resultView;
    public final TextView captionView;
    public final TextView statusView;

    /**
     * Arguments come in bind's lookup order, which interleaves widget types. Many neighbouring
     * parameters share the TextView type, so swapping two arguments still compiles but silently
     * rebinds fields. This constructor and the call in bind must therefore change together.
     */
    private FormScreenBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, LinearLayout linearLayout2, EditText editText, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, EditText editText2, TextView textView11, TextView textView12, EditText editText3, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, Button button, EditText editText4, TextView textView23, EditText editText5, TextView textView24, TextView textView25, TextView textView26) {
        this.rootLayout = linearLayout;
        this.avatarView = imageView;
        this.labelA = textView;
        this.contentLayout = linearLayout2;
        this.inputOne = editText;
        this.labelB = textView2;
        this.labelC = textView3;
        this.labelD = textView4;
        this.labelE = textView5;
        this.labelF = textView6;
        this.labelG = textView7;
        this.labelH = textView8;
        this.labelI = textView9;
        this.labelJ = textView10;
        this.inputTwo = editText2;
        this.labelK = textView11;
        this.labelL = textView12;
        this.inputThree = editText3;
        this.labelM = textView13;
        this.labelN = textView14;
        this.labelO = textView15;
        this.labelP = textView16;
        this.labelQ = textView17;
        this.labelR = textView18;
        this.labelS = textView19;
        this.labelT = textView20;
        this.nameView = textView21;
        this.summaryView = textView22;
        this.submitButton = button;
        this.inputFour = editText4;
        this.detailView = textView23;
        this.inputFive = editText5;
        this.resultView = textView24;
        this.captionView = textView25;
        this.statusView = textView26;
    }

    /**
     * This overload has no parent, so the root is neither attached nor given layout parameters
     * from a parent. addView is never reached because addToParent is false.
     */
    public static FormScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that the returned View is the layout root itself, then
     * attaches it by hand when addToParent is true. A null parent with addToParent set to true
     * fails at addView.
     */
    public static FormScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean addToParent) {
        View root = inflater.inflate(2131492924, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        // The root is already in parent before bind runs, so a missing child throws while the root
        // is still attached.
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout containing all thirty-four required IDs. Each lookup sits
     * inside the previous one's success branch, so searching stops at the first null.
     */
    public static FormScreenBinding bind(View rootView) {
        // id is rewritten before every lookup, so when control falls out of the nesting it names
        // the view that was missing. If the twentieth search fails, for instance, the nineteen
        // earlier IDs have been overwritten and the message names the twentieth.
        int id;
        id = 2131296367;
        // The cast happens as soon as the lookup returns, so a widget of the wrong class under
        // this ID throws a ClassCastException instead of the missing-view exception. A null passes
        // through the cast and reaches the check below.
        ImageView id2 = (ImageView) ViewBindings.findChildViewById(rootView, 2131296367);
        if (id2 != null) {
            id = 2131296410;
            TextView id3 = (TextView) ViewBindings.findChildViewById(rootView, 2131296410);
            if (id3 != null) {
                id = 2131296411;
                // This LinearLayout becomes contentLayout, not the root, because findChildViewById
                // searches below rootView.
                LinearLayout id4 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296411);
                if (id4 != null) {
                    id = 2131296440;
                    EditText id5 = (EditText) ViewBindings.findChildViewById(rootView, 2131296440);
                    if (id5 != null) {
                        id = 2131296441;
                        TextView id6 = (TextView) ViewBindings.findChildViewById(rootView, 2131296441);
                        if (id6 != null) {
                            id = 2131296456;
                            TextView id7 = (TextView) ViewBindings.findChildViewById(rootView, 2131296456);
                            if (id7 != null) {
                                id = 2131296457;
                                TextView id8 = (TextView) ViewBindings.findChildViewById(rootView, 2131296457);
                                if (id8 != null) {
                                    id = 2131296460;
                                    TextView id9 = (TextView) ViewBindings.findChildViewById(rootView, 2131296460);
                                    if (id9 != null) {
                                        id = 2131296461;
                                        TextView id10 = (TextView) ViewBindings.findChildViewById(rootView, 2131296461);
                                        if (id10 != null) {
                                            id = 2131296484;
                                            TextView id11 = (TextView) ViewBindings.findChildViewById(rootView, 2131296484);
                                            if (id11 != null) {
                                                id = 2131296485;
                                                TextView id12 = (TextView) ViewBindings.findChildViewById(rootView, 2131296485);
                                                if (id12 != null) {
                                                    id = 2131296535;
                                                    TextView id13 = (TextView) ViewBindings.findChildViewById(rootView, 2131296535);
                                                    if (id13 != null) {
                                                        id = 2131296550;
                                                        TextView id14 = (TextView) ViewBindings.findChildViewById(rootView, 2131296550);
                                                        if (id14 != null) {
                                                            id = 2131296616;
                                                            // The fourteenth lookup finds the second EditText,
                                                            // which feeds inputTwo.
                                                            EditText id15 = (EditText) ViewBindings.findChildViewById(rootView, 2131296616);
                                                            if (id15 != null) {
                                                                id = 2131296617;
                                                                TextView id16 = (TextView) ViewBindings.findChildViewById(rootView, 2131296617);
                                                                if (id16 != null) {
                                                                    id = 2131296779;
                                                                    TextView id17 = (TextView) ViewBindings.findChildViewById(rootView, 2131296779);
                                                                    if (id17 != null) {
                                                                        id = 2131296900;
                                                                        EditText id18 = (EditText) ViewBindings.findChildViewById(rootView, 2131296900);
                                                                        if (id18 != null) {
                                                                            id = 2131296901;
                                                                            TextView id19 = (TextView) ViewBindings.findChildViewById(rootView, 2131296901);
                                                                            if (id19 != null) {
                                                                                id = 2131297001;
                                                                                TextView id20 = (TextView) ViewBindings.findChildViewById(rootView, 2131297001);
                                                                                if (id20 != null) {
                                                                                    id = 2131297002;
                                                                                    TextView id21 = (TextView) ViewBindings.findChildViewById(rootView, 2131297002);
                                                                                    if (id21 != null) {
                                                                                        id = 2131297041;
                                                                                        TextView id22 = (TextView) ViewBindings.findChildViewById(rootView, 2131297041);
                                                                                        if (id22 != null) {
                                                                                            id = 2131297042;
                                                                                            TextView id23 = (TextView) ViewBindings.findChildViewById(rootView, 2131297042);
                                                                                            if (id23 != null) {
                                                                                                id = 2131297068;
                                                                                                TextView id24 = (TextView) ViewBindings.findChildViewById(rootView, 2131297068);
                                                                                                if (id24 != null) {
                                                                                                    id = 2131297069;
                                                                                                    TextView id25 = (TextView) ViewBindings.findChildViewById(rootView, 2131297069);
                                                                                                    if (id25 != null) {
                                                                                                        id = 2131297082;
                                                                                                        TextView id26 = (TextView) ViewBindings.findChildViewById(rootView, 2131297082);
                                                                                                        if (id26 != null) {
                                                                                                            id = 2131297083;
                                                                                                            TextView id27 = (TextView) ViewBindings.findChildViewById(rootView, 2131297083);
                                                                                                            if (id27 != null) {
                                                                                                                id = 2131297088;
                                                                                                                TextView id28 = (TextView) ViewBindings.findChildViewById(rootView, 2131297088);
                                                                                                                if (id28 != null) {
                                                                                                                    id = 2131297137;
                                                                                                                    // This is the only Button lookup, and it becomes
                                                                                                                    // submitButton.
                                                                                                                    Button id29 = (Button) ViewBindings.findChildViewById(rootView, 2131297137);
                                                                                                                    if (id29 != null) {
                                                                                                                        id = 2131297181;
                                                                                                                        EditText id30 = (EditText) ViewBindings.findChildViewById(rootView, 2131297181);
                                                                                                                        if (id30 != null) {
                                                                                                                            id = 2131297182;
                                                                                                                            TextView id31 = (TextView) ViewBindings.findChildViewById(rootView, 2131297182);
                                                                                                                            if (id31 != null) {
                                                                                                                                id = 2131297416;
                                                                                                                                // The thirty-first lookup finds the last EditText,
                                                                                                                                // which feeds inputFive.
                                                                                                                                EditText id32 = (EditText) ViewBindings.findChildViewById(rootView, 2131297416);
                                                                                                                                if (id32 != null) {
                                                                                                                                    id = 2131297417;
                                                                                                                                    TextView id33 = (TextView) ViewBindings.findChildViewById(rootView, 2131297417);
                                                                                                                                    if (id33 != null) {
                                                                                                                                        id = 2131297418;
                                                                                                                                        TextView id34 = (TextView) ViewBindings.findChildViewById(rootView, 2131297418);
                                                                                                                                        if (id34 != null) {
                                                                                                                                            id = 2131297419;
                                                                                                                                            TextView id35 = (TextView) ViewBindings.findChildViewById(rootView, 2131297419);
                                                                                                                                            if (id35 != null) {
                                                                                                                                                // rootView is cast to LinearLayout only after every
                                                                                                                                                // child has been found, so a root of another type
                                                                                                                                                // still runs all thirty-four searches before
                                                                                                                                                // failing.
                                                                                                                                                FormScreenBinding binding = new FormScreenBinding((LinearLayout) rootView, id2, id3, id4, id5, id6, id7, id8, id9, id10, id11, id12, id13, id14, id15, id16, id17, id18, id19, id20, id21, id22, id23, id24, id25, id26, id27, id28, id29, id30, id31, id32, id33, id34, id35);
      // The eighteen optional fields are assigned afterwards with direct findViewById calls. Each
      // result is stored unchecked, so binding succeeds whether or not these IDs exist in the
      // layout.
      binding.billingPeriodEdit = rootView.findViewById(R.id.billing_period_edit);
      binding.businessBranchTv = rootView.findViewById(R.id.business_branch_tv);
      binding.businessSituationTv = rootView.findViewById(R.id.business_situation_tv);
      binding.cargoTypeTv = rootView.findViewById(R.id.cargo_type_tv);
      binding.confirmReconciliationDateTv = rootView.findViewById(R.id.confirm_reconciliation_date_tv);
      binding.depositEdit = rootView.findViewById(R.id.deposit_edit);
      binding.iconView = rootView.findViewById(R.id.icon_view);
      binding.isBondTv = rootView.findViewById(R.id.is_bond_tv);
      binding.monthlyFreightEdit = rootView.findViewById(R.id.monthly_freight_edit);
      binding.nameTv = rootView.findViewById(R.id.name_tv);
      binding.noteEdit = rootView.findViewById(R.id.note_edit);
      binding.partnerShipTv = rootView.findViewById(R.id.partner_ship_tv);
      binding.productNameTv = rootView.findViewById(R.id.product_name_tv);
      binding.quotedTypeTv = rootView.findViewById(R.id.quoted_type_tv);
      binding.receiverTypeTv = rootView.findViewById(R.id.receiver_type_tv);
      binding.reconciliationDateTv = rootView.findViewById(R.id.reconciliation_date_tv);
      binding.settlementPeriodEdit = rootView.findViewById(R.id.settlement_period_edit);
      binding.visitTypeTv = rootView.findViewById(R.id.visit_type_tv);
                                                                                                                                                // This is the only return, and every other path ends
                                                                                                                                                // at the throw below.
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
        // This is reached when any lookup returned null. getResourceName converts the tracked id
        // into its resource name so that the message is readable.
        String msg = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers get either a fully bound object or an
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }

    /**
     * Returns the object that bind received as rootView, typed as LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
