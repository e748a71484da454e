/*
 * Binds a layout rooted at a ConstraintLayout that holds two RecyclerViews, many TextViews, nested
 * containers and an included footer. inflate builds the tree and passes it to bind. bind checks
 * twenty required views in a fixed order and wraps the footer in IncludedBinding. It then
 * constructs the binding and fills eight optional fields by plain findViewById. A required view
 * that is absent aborts with a NullPointerException naming its resource, so no partly wired
 * binding is returned. Absent optional views just leave their fields null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavio.admin.R;

public final class MainContentBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeText;

  /**
   * content, sideBar and topFrame are ConstraintLayouts below the root, and groupView is a
   * LinearLayout. All four are required lookups, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Button createButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView recyclerViewType;

  @NonNull
  public final ConstraintLayout sideBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView typeInput;

  @NonNull
  public final TextView typeTextbox;

  @NonNull
  public final TextView boxText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dueText;

  @NonNull
  public final TextView ticketListType;

  @NonNull
  public final ConstraintLayout topFrame;

  @NonNull
  public final LinearLayout groupView;

  @NonNull
  public final TextView ticketRowDescription;

  /**
   * The footer is a nested binding, and its inner views are reached through it rather than through
   * this class.
   */
  @NonNull
  public final IncludedBinding footer;

  @NonNull
  public final TextView ticketRowPoint;

  // Views the customer task detail screen binds (project, line, counts, task panel, bottom bar).
  @NonNull
  public android.widget.Button actionButton;
  /**
   * These fields, starting with actionButton above and running through timeText, are filled only
   * after construction and hold null when their ID is absent. bottomBar and panelLayout are typed
   * plain View, so type-specific calls need a cast by the caller.
   */
  @NonNull
  public android.view.View bottomBar;
  @NonNull
  public android.widget.TextView dateText;
  @NonNull
  public android.widget.TextView footerText;
  /**
   * This field is declared TextView, so the generic findViewById result is cast on assignment. If
   * the view under this ID is not a TextView, bind throws ClassCastException.
   */
  @NonNull
  public android.widget.TextView overlayLayout;
  @NonNull
  public android.view.View panelLayout;
  @NonNull
  public android.widget.TextView priceText;
  @NonNull
  public android.widget.TextView timeText;

  /**
   * The twenty view arguments are positional, and eleven of them share the TextView type. The call
   * in bind must match this order exactly, because crossed TextViews still compile.
   */
  private MainContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeText,
      @NonNull ConstraintLayout content, @NonNull Button createButton,
      @NonNull RecyclerView itemList, @NonNull TextView mainText,
      @NonNull RecyclerView recyclerView, @NonNull TextView recyclerViewType,
      @NonNull ConstraintLayout sideBar, @NonNull TextView statusText,
      @NonNull TextView typeInput, @NonNull TextView typeTextbox, @NonNull TextView boxText,
      @NonNull TextView countText, @NonNull TextView dueText, @NonNull TextView ticketListType,
      @NonNull ConstraintLayout topFrame, @NonNull LinearLayout groupView,
      @NonNull TextView ticketRowDescription, @NonNull IncludedBinding footer,
      @NonNull TextView ticketRowPoint) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.content = content;
    this.createButton = createButton;
    this.itemList = itemList;
    this.mainText = mainText;
    this.recyclerView = recyclerView;
    this.recyclerViewType = recyclerViewType;
    this.sideBar = sideBar;
    this.statusText = statusText;
    this.typeInput = typeInput;
    this.typeTextbox = typeTextbox;
    this.boxText = boxText;
    this.countText = countText;
    this.dueText = dueText;
    this.ticketListType = ticketListType;
    this.topFrame = topFrame;
    this.groupView = groupView;
    this.ticketRowDescription = ticketRowDescription;
    this.footer = footer;
    this.ticketRowPoint = ticketRowPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so the root's layout attributes produce no layout params
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent without attaching, so it can build fitting layout params.
    // attachToParent true with a null parent fails on the addView below.
    View root = inflater.inflate(2131492909, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id holding the one that failed. The first
    // absent view in this order is the only one reported.
    missingId: {
      id = 2131296424;
      // findChildViewById searches below rootView, not the root itself, and returns null on no
      // match.
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131296425;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131296426;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = 2131296447;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131296516;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = 2131296634;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296635;
      TextView recyclerViewType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewType == null) {
        break missingId;
      }

      id = 2131296636;
      ConstraintLayout sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = 2131296843;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131296848;
      TextView typeInput = ViewBindings.findChildViewById(rootView, id);
      if (typeInput == null) {
        break missingId;
      }

      id = 2131296924;
      TextView typeTextbox = ViewBindings.findChildViewById(rootView, id);
      if (typeTextbox == null) {
        break missingId;
      }

      id = 2131297049;
      TextView boxText = ViewBindings.findChildViewById(rootView, id);
      if (boxText == null) {
        break missingId;
      }

      id = 2131297052;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131297220;
      TextView dueText = ViewBindings.findChildViewById(rootView, id);
      if (dueText == null) {
        break missingId;
      }

      id = 2131297223;
      TextView ticketListType = ViewBindings.findChildViewById(rootView, id);
      if (ticketListType == null) {
        break missingId;
      }

      id = 2131297225;
      ConstraintLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = 2131297261;
      LinearLayout groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = 2131297273;
      TextView ticketRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketRowDescription == null) {
        break missingId;
      }

      // The footer root is null-checked before IncludedBinding.bind receives it.
      id = 2131297312;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Any exception thrown by IncludedBinding.bind is not caught here and skips the missing-view
      // message.
      IncludedBinding binding_footer = IncludedBinding.bind(footer);

      id = 2131297405;
      TextView ticketRowPoint = ViewBindings.findChildViewById(rootView, id);
      if (ticketRowPoint == null) {
        break missingId;
      }

      // This point is reached only after all twenty lookups succeed. The root cast throws
      // ClassCastException if the view is not a ConstraintLayout.
      MainContentBinding binding = new MainContentBinding((ConstraintLayout) rootView, badgeText, content, createButton,
          itemList, mainText, recyclerView, recyclerViewType, sideBar, statusText, typeInput,
          typeTextbox, boxText, countText, dueText, ticketListType, topFrame, groupView,
          ticketRowDescription, binding_footer, ticketRowPoint);
      // These lookups also match rootView itself and never throw for an absent ID; they return
      // null instead. Each result is cast to its field's declared type.
      binding.actionButton = rootView.findViewById(R.id.action_button);
      binding.bottomBar = rootView.findViewById(R.id.bottom_bar);
      binding.dateText = rootView.findViewById(R.id.date_text);
      binding.footerText = rootView.findViewById(R.id.footer_text);
      binding.overlayLayout = rootView.findViewById(R.id.overlay_layout);
      binding.panelLayout = rootView.findViewById(R.id.panel_layout);
      binding.priceText = rootView.findViewById(R.id.price_text);
      binding.timeText = rootView.findViewById(R.id.time_text);
      return binding;
    }
    // getResourceName gives the name of the ID that failed, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
