/*
 * Binds one row layout to typed fields: inflate builds the tree, and bind resolves each required
 * child under its root, throwing a NullPointerException named after the first missing one. After
 * the constructor runs, bind looks up the edit button separately and then points the alias fields
 * at views it has already bound, so each row view can be reached under a second name. Aliases are
 * plain references, so writing through one changes the same view as the numbered field, and they
 * are set only on bind's success path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class ItemRowBinding3 implements ViewBinding {
  /**
   * Typed as TextView, non-final and not a constructor parameter; bind fills it after construction
   * yet treats it as required, throwing if it is absent, and statusView ends up referring to the
   * same view.
   */
  @NonNull
  public android.widget.TextView editButton;

  /*
   * The same row under the names HandoverItemBinder (handover2) uses, each the view that
   * FeederSubTaskBinder fills with the same field: task no, line, car plate, invalid date, status,
   * car type, assign time, interim time, last assign time, remark, driver, waybill; the points
   * button and the assign, reassign and recall buttons.
   */
  public TextView noteView;
  /**
   * These aliases, like noteView, are non-final and unannotated; bind assigns them only after
   * every lookup, the edit button included, has succeeded, so a returned binding has each one set
   * unless a caller reassigns it.
   */
  public TextView nameView;
  public TextView captionView;
  public TextView detailView;
  public TextView footerView;
  public TextView labelView;
  public TextView totalView;
  public TextView amountView;
  public TextView assignedView;
  public TextView tagView;
  public TextView valueView;
  public TextView feeView;
  public TextView statusView;
  public TextView assignView;
  public TextView reassignView;
  public TextView recallView;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView1;

  /**
   * Barrier, Space and Guideline position other views rather than show content, yet bind requires
   * them like any other child, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  private ItemRowBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView textView1,
      @NonNull Barrier barrier, @NonNull TextView textView2, @NonNull View view,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull Space space, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull Guideline guideline, @NonNull TextView textView15,
      @NonNull TextView textView16) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.barrier = barrier;
    this.textView2 = textView2;
    this.view = view;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.space = space;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.guideline = guideline;
    this.textView15 = textView15;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate here takes a parent explicitly; attach stays false at the inflater so bind
   * gets the row root, and attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemRowBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493030, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding3 bind(@NonNull View rootView) {
    int id;
    // Each break exits this block with id set to the lookup that failed and falls through to the
    // exception below; only the path that reaches the alias assignments returns.
    missingId: {
      id = 2131296404;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131296416;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296480;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Taken from R.id and typed as plain View, so any view class carrying that id satisfies the
      // check.
      id = R.id.divider;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131296652;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131296723;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131296724;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131296725;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131296822;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131296937;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131297033;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131297076;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131297077;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131297106;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131297197;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = 2131297210;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131297218;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131297404;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131297430;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = 2131297446;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type fails here with
      // ClassCastException.
      ItemRowBinding3 binding = new ItemRowBinding3((ConstraintLayout) rootView, textView1, barrier, textView2, view,
          textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10,
          textView11, textView12, space, textView13, textView14, guideline, textView15,
          textView16);
      // Unlike DetailPageBinding's late lookups, this one is checked: id is set first, so a null
      // result breaks out of the block and the message names the edit button's resource.
      id = R.id.edit_button;
      binding.editButton = rootView.findViewById(id);
      if (binding.editButton == null) {
        break missingId;
      }
      // Each alias copies a reference to a view already found, so their relative order is free,
      // but all must follow the edit button lookup because statusView takes that field; textView9
      // is the one numbered TextView left without an alias.
      binding.noteView = binding.textView8;
      binding.nameView = binding.textView5;
      binding.captionView = binding.textView4;
      binding.detailView = binding.textView6;
      binding.footerView = binding.textView14;
      binding.labelView = binding.textView2;
      binding.totalView = binding.textView16;
      binding.amountView = binding.textView13;
      binding.assignedView = binding.textView7;
      binding.tagView = binding.textView12;
      binding.valueView = binding.textView3;
      binding.feeView = binding.textView15;
      // The only alias not taken from a numbered field: it shares the view found by the edit
      // button lookup.
      binding.statusView = binding.editButton;
      binding.assignView = binding.textView1;
      binding.reassignView = binding.textView10;
      binding.recallView = binding.textView11;
      return binding;
    }
    // Example: if the Guideline with id 2131297404 is absent, id still holds 2131297404 at the
    // break and the message carries its resource name; the last two text lookups and the edit
    // button lookup never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
