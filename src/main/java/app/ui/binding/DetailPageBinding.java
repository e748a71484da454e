/*
 * Builds a typed holder for the views of one inflated detail layout, so callers reach each child
 * through a field instead of repeated lookups. inflate creates the view tree from a layout
 * resource and passes its root to bind. bind resolves every required child under that root, stops
 * at the first one it cannot find and throws with that view's resource name; otherwise it hands
 * them all to the private constructor. Four more views are then looked up separately and stored in
 * mutable fields. getRoot returns the root that bind received, which must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class DetailPageBinding implements ViewBinding {
  /**
   * The four non-final view fields are not constructor parameters: bind assigns them only after
   * the binding exists, and because they are public and mutable a caller can also replace them
   * later.
   */
  @NonNull
  public android.view.View backView;
  @NonNull
  public android.widget.LinearLayout layout2;
  @NonNull
  public android.widget.LinearLayout layout3;
  @NonNull
  public android.widget.CheckBox reassignCheckBox;

  /**
   * The root passed to bind, private so it is reached only through getRoot; bind casts it to
   * ConstraintLayout before it lands here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every final view field from here on is a constructor parameter that bind has already found, so
   * a returned binding has each of them set.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button button1;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final CheckedTextView checkedTextView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final RecyclerView recyclerView1;

  /**
   * Held as a plain View because bind looks it up by R.id.divider without a narrower type, so any
   * view class carrying that id satisfies the check.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Holds the nested binding for the included sub-layout, not the view itself; bind finds the view
   * with id 2131297312 and wraps it through IncludedBinding.bind. DialogBinding wraps the view
   * with the same id the same way.
   */
  @NonNull
  public final IncludedBinding includedBinding;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final RecyclerView recyclerView4;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  /**
   * Private so instances come only from bind, which has already found every argument; the
   * constructor does no lookups or checks of its own and just stores the references.
   */
  private DetailPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout1,
      @NonNull TextView textView3, @NonNull LinearLayout linearLayout, @NonNull Button button1,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull CheckedTextView checkedTextView, @NonNull ConstraintLayout constraintLayout2,
      @NonNull TextView textView7, @NonNull Button button2, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull RecyclerView recyclerView1, @NonNull View view,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull CheckBox checkBox, @NonNull TextView textView19,
      @NonNull RecyclerView recyclerView2, @NonNull TextView textView20,
      @NonNull RecyclerView recyclerView3, @NonNull TextView textView21,
      @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView22,
      @NonNull ConstraintLayout constraintLayout4, @NonNull IncludedBinding includedBinding,
      @NonNull TextView textView23, @NonNull TextView textView24, @NonNull TextView textView25,
      @NonNull RecyclerView recyclerView4, @NonNull TextView textView26,
      @NonNull TextView textView27) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.constraintLayout1 = constraintLayout1;
    this.textView3 = textView3;
    this.linearLayout = linearLayout;
    this.button1 = button1;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.checkedTextView = checkedTextView;
    this.constraintLayout2 = constraintLayout2;
    this.textView7 = textView7;
    this.button2 = button2;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.recyclerView1 = recyclerView1;
    this.view = view;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.checkBox = checkBox;
    this.textView19 = textView19;
    this.recyclerView2 = recyclerView2;
    this.textView20 = textView20;
    this.recyclerView3 = recyclerView3;
    this.textView21 = textView21;
    this.constraintLayout3 = constraintLayout3;
    this.textView22 = textView22;
    this.constraintLayout4 = constraintLayout4;
    this.includedBinding = includedBinding;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.recyclerView4 = recyclerView4;
    this.textView26 = textView26;
    this.textView27 = textView27;
  }

  /**
   * Satisfies ViewBinding by returning the root handed to bind, typed as ConstraintLayout because
   * bind has already cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, leaving the returned root detached
   * for the caller to place.
   */
  @NonNull
  public static DetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets LayoutInflater derive layout parameters for the root even though
   * inflation itself never attaches; attachToParent true then adds the root by hand and requires
   * parent to be non-null.
   */
  @NonNull
  public static DetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call because LayoutInflater returns the parent rather than
    // the inflated root when it attaches, and bind must receive the root.
    View root = inflater.inflate(2131492908, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root goes through bind, so a layout that lacks any required id fails here
    // with the same NullPointerException a direct bind call would raise.
    return bind(root);
  }

  /**
   * Resolves the required children one after another and stops at the first absent one. Example:
   * if every lookup succeeds up to the one for id 2131296418, that check breaks out with id still
   * 2131296418, the later lookups never run, and the method throws with that id's resource name in
   * the message.
   */
  @NonNull
  public static DetailPageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each break exits this block and falls through to the exception after it; the only way to
    // return normally is from inside the block.
    missingId: {
      // Every step writes id before its lookup, so the value left in id always matches the step
      // that broke out.
      id = 2131296399;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131296400;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131296401;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = 2131296418;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131296447;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131296465;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = 2131296480;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131296490;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131296503;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131296504;
      CheckedTextView checkedTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkedTextView == null) {
        break missingId;
      }

      id = 2131296541;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131296542;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131296548;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = 2131296618;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131296629;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131296630;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.divider;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131296661;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131296688;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131296843;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131296848;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131296981;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131296982;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = 2131297049;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = 2131297052;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = 2131297084;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = 2131297104;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131297135;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = 2131297136;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = 2131297220;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = 2131297222;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = 2131297223;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = 2131297225;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = 2131297270;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = 2131297271;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // A missing included root breaks out like any other view; the found view is kept as a plain
      // View and wrapped only after the null check.
      id = 2131297312;
      View includedView = ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything IncludedBinding.bind throws surfaces ahead
      // of a later missing-view error.
      IncludedBinding includedBinding = IncludedBinding.bind(includedView);

      id = 2131297332;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = 2131297405;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = 2131297436;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = 2131297437;
      RecyclerView recyclerView4 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView4 == null) {
        break missingId;
      }

      id = 2131297442;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = 2131297446;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException, after all lookups have succeeded.
      DetailPageBinding binding = new DetailPageBinding((ConstraintLayout) rootView, textView1, textView2,
          constraintLayout1, textView3, linearLayout, button1, textView4, textView5, textView6,
          checkedTextView, constraintLayout2, textView7, button2, textView8, textView9,
          recyclerView1, view, textView10, textView11, textView12, textView13, textView14,
          textView15, textView16, textView17, textView18, checkBox, textView19, recyclerView2,
          textView20, recyclerView3, textView21, constraintLayout3, textView22, constraintLayout4,
          includedBinding, textView23, textView24, textView25, recyclerView4, textView26,
          textView27);
      // Unlike the required views, these four are found with findViewById on the root and assigned
      // without a null check, so an id absent from the tree leaves its field null rather than
      // making bind throw.
      binding.backView = rootView.findViewById(R.id.back_view);
      binding.layout2 = rootView.findViewById(R.id.layout2);
      binding.layout3 = rootView.findViewById(R.id.layout3);
      binding.reassignCheckBox = rootView.findViewById(R.id.reassign_check_box);
      return binding;
    }
    // Resources.getResourceName turns the numeric id into a readable name for the message and
    // itself throws Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so that is the type a caller must catch;
    // no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
