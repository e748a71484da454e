/*
 * Binds a detail screen whose root is a ConstraintLayout. bind looks up forty-five required
 * children in a fixed sequence, casting each to its widget type and wrapping one included child
 * with IncludedBinding.bind. When a lookup returns null, bind stops and throws a
 * NullPointerException carrying that child's resource name. When all are found, bind passes them
 * positionally to the private constructor and then fills two optional fields with findViewById.
 * The two inflate overloads create the view tree from the layout resource and always end by
 * delegating to bind, so every instance goes through the same checks.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, either directly or through inflate, since the constructor is
 * private.
 */
public final class FragmentDetailBinding implements ViewBinding {
  /**
   * inputLayout and recyclerOne are mutable and assigned after construction. They are outside the
   * required set, so bind succeeds whether or not their IDs exist in the layout.
   */
  @NonNull
  public android.widget.LinearLayout inputLayout;
  @NonNull
  public androidx.recyclerview.widget.RecyclerView recyclerOne;

  /**
   * This is the same object passed to bind, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView captionText;

  /**
   * Typed as CheckedTextView, so the view under this ID must be that class or a subclass, or bind
   * fails with ClassCastException before reaching the null check.
   */
  @NonNull
  public final CheckedTextView check;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * list, recyclerTwo, recyclerThree and recyclerFour are required RecyclerViews, while
   * recyclerOne is looked up optionally after construction.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Held as a plain View, so any widget type under this ID is accepted without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  /**
   * input and editor are both EditTexts found under different IDs, so each field refers to its own
   * view.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final TextView label9;

  @NonNull
  public final RecyclerView recyclerThree;

  @NonNull
  public final TextView label10;

  @NonNull
  public final ConstraintLayout layoutA;

  @NonNull
  public final TextView label11;

  @NonNull
  public final ConstraintLayout layoutB;

  @NonNull
  public final EditText editor;

  @NonNull
  public final LinearLayout footer;

  /**
   * Holds the result of IncludedBinding.bind on the child found under its ID, not the raw view, so
   * that child's inner views are reached through this object.
   */
  @NonNull
  public final IncludedBinding item;

  @NonNull
  public final TextView label12;

  @NonNull
  public final TextView label13;

  @NonNull
  public final TextView label14;

  @NonNull
  public final RecyclerView recyclerFour;

  @NonNull
  public final TextView label15;

  @NonNull
  public final TextView label16;

  /**
   * Parameters are positional and many share the TextView type, so the argument order in bind must
   * match this list exactly. A swap still compiles but silently binds the wrong views to the wrong
   * fields.
   */
  private FragmentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull ConstraintLayout card, @NonNull LinearLayout container,
      @NonNull Button actionButton, @NonNull TextView statusText, @NonNull TextView hintText,
      @NonNull TextView captionText, @NonNull CheckedTextView check,
      @NonNull ConstraintLayout panel, @NonNull TextView summaryText, @NonNull Button button,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull RecyclerView list,
      @NonNull View divider, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text7,
      @NonNull TextView text8, @NonNull TextView text9, @NonNull EditText input,
      @NonNull LinearLayout formLayout, @NonNull TextView label5, @NonNull TextView label6,
      @NonNull TextView label7, @NonNull TextView label8, @NonNull RecyclerView recyclerTwo,
      @NonNull TextView label9, @NonNull RecyclerView recyclerThree, @NonNull TextView label10,
      @NonNull ConstraintLayout layoutA, @NonNull TextView label11,
      @NonNull ConstraintLayout layoutB, @NonNull EditText editor, @NonNull LinearLayout footer,
      @NonNull IncludedBinding item, @NonNull TextView label12, @NonNull TextView label13,
      @NonNull TextView label14, @NonNull RecyclerView recyclerFour, @NonNull TextView label15,
      @NonNull TextView label16) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.card = card;
    this.container = container;
    this.actionButton = actionButton;
    this.statusText = statusText;
    this.hintText = hintText;
    this.captionText = captionText;
    this.check = check;
    this.panel = panel;
    this.summaryText = summaryText;
    this.button = button;
    this.text1 = text1;
    this.text2 = text2;
    this.list = list;
    this.divider = divider;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.input = input;
    this.formLayout = formLayout;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.recyclerTwo = recyclerTwo;
    this.label9 = label9;
    this.recyclerThree = recyclerThree;
    this.label10 = label10;
    this.layoutA = layoutA;
    this.label11 = label11;
    this.layoutB = layoutB;
    this.editor = editor;
    this.footer = footer;
    this.item = item;
    this.label12 = label12;
    this.label13 = label13;
    this.label14 = label14;
    this.recyclerFour = recyclerFour;
    this.label15 = label15;
    this.label16 = label16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent, so the root gets no layout parameters from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater apply parent's layout
    // parameters. Attachment, when requested, is done by the explicit addView below.
    View root = inflater.inflate(2131492938, parent, false);
    // A null parent combined with attachToParent true fails at addView, so callers that want
    // attachment must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every break exits with id holding the ID of the lookup that just returned null. Falling
    // through to the end of the block is the only path that returns a binding.
    missingId: {
      id = 2131296399;
      // Lookups run one after another and stop at the first null, so when several views are
      // missing, only the earliest in this sequence is reported. The later ones surface only after
      // it is restored.
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131296400;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131296401;
      ConstraintLayout card = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131296447;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296465;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296480;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131296490;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131296503;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131296504;
      CheckedTextView check = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = 2131296541;
      ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = 2131296542;
      TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131296548;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296618;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131296629;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131296630;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This ID comes from the R.id.divider constant instead of a literal value, and the result is
      // kept as a plain View, so only presence is checked, not type.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296661;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131296722;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = 2131296723;
      TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = 2131296843;
      TextView text6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = 2131296848;
      TextView text7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = 2131296981;
      TextView text8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = 2131296982;
      TextView text9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = 2131297006;
      EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131297007;
      LinearLayout formLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = 2131297049;
      TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = 2131297052;
      TextView label6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = 2131297084;
      TextView label7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = 2131297135;
      TextView label8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = 2131297136;
      RecyclerView recyclerTwo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerTwo == null) {
        break missingId;
      }

      id = 2131297220;
      TextView label9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = 2131297222;
      RecyclerView recyclerThree = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerThree == null) {
        break missingId;
      }

      id = 2131297223;
      TextView label10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      id = 2131297225;
      ConstraintLayout layoutA = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      id = 2131297270;
      TextView label11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label11 == null) {
        break missingId;
      }

      id = 2131297271;
      ConstraintLayout layoutB = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutB == null) {
        break missingId;
      }

      id = 2131297279;
      EditText editor = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = 2131297280;
      LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131297312;
      // Fetched as a plain View rather than cast, because it is passed to IncludedBinding.bind to
      // build the nested binding.
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before label12 and the remaining
      // lookups run.
      IncludedBinding binding_item = IncludedBinding.bind(item);

      id = 2131297332;
      TextView label12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label12 == null) {
        break missingId;
      }

      id = 2131297405;
      TextView label13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label13 == null) {
        break missingId;
      }

      id = 2131297436;
      TextView label14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label14 == null) {
        break missingId;
      }

      id = 2131297437;
      RecyclerView recyclerFour = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerFour == null) {
        break missingId;
      }

      id = 2131297442;
      TextView label15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label15 == null) {
        break missingId;
      }

      id = 2131297446;
      TextView label16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label16 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every required child was found, so a
      // layout with another root type fails here with ClassCastException rather than the
      // missing-view message.
      FragmentDetailBinding binding = new FragmentDetailBinding((ConstraintLayout) rootView, title, subtitle, card, container,
          actionButton, statusText, hintText, captionText, check, panel, summaryText, button, text1,
          text2, list, divider, text3, text4, text5, text6, text7, text8, text9, input, formLayout,
          label5, label6, label7, label8, recyclerTwo, label9, recyclerThree, label10, layoutA,
          label11, layoutB, editor, footer, binding_item, label12, label13, label14, recyclerFour,
          label15, label16);
      // findViewById returns null when an ID is absent, so these two fields can be left null here
      // without any exception.
      binding.inputLayout = rootView.findViewById(R.id.input_layout);
      binding.recyclerOne = rootView.findViewById(R.id.recycler_one);
      return binding;
    }
    // Example: if every view up to text9 is found but input is not, id holds input's ID at this
    // point, and the message is the prefix followed by that resource's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
