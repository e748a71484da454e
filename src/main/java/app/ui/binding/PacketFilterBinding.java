/*
 * Binds include_packet_filter: nine text views for the filter fields plus an included button bar,
 * which is bound as a nested PacketFilterButtonsBinding. inflate builds the tree and calls bind.
 * bind first finds the buttons view and binds it through PacketFilterButtonsBinding.bind, then
 * looks up the nine text views in order. Any missing view stops binding with an exception naming
 * its id, so a returned binding always has every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

/**
 * View binding for layout include_packet_filter: one field per view with an id, includes as nested bindings.
 */
public final class PacketFilterBinding implements ViewBinding {
  /**
   * Exposed by getRoot; bind casts the incoming view to LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * A nested binding, not a view; the buttons themselves are reached as buttons.confirmButton and
   * buttons.resetButton, and buttons.getRoot() is the included view found under the buttons id.
   */
  @NonNull
  public final app.ui.binding.PacketFilterButtonsBinding buttons;

  @NonNull
  public final android.widget.TextView createdAtEnd;

  @NonNull
  public final android.widget.TextView createdAtStart;

  @NonNull
  public final android.widget.TextView lineName;

  @NonNull
  public final android.widget.TextView matchStatus;

  @NonNull
  public final android.widget.TextView packetId;

  @NonNull
  public final android.widget.TextView packetStatus;

  @NonNull
  public final android.widget.TextView projectName;

  @NonNull
  public final android.widget.TextView workBeginEnd;

  @NonNull
  public final android.widget.TextView workBeginStart;

  private PacketFilterBinding(@NonNull android.widget.LinearLayout rootView, @NonNull app.ui.binding.PacketFilterButtonsBinding buttons, @NonNull android.widget.TextView createdAtEnd, @NonNull android.widget.TextView createdAtStart, @NonNull android.widget.TextView lineName, @NonNull android.widget.TextView matchStatus, @NonNull android.widget.TextView packetId, @NonNull android.widget.TextView packetStatus, @NonNull android.widget.TextView projectName, @NonNull android.widget.TextView workBeginEnd, @NonNull android.widget.TextView workBeginStart) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.createdAtEnd = createdAtEnd;
    this.createdAtStart = createdAtStart;
    this.lineName = lineName;
    this.matchStatus = matchStatus;
    this.packetId = packetId;
    this.packetStatus = packetStatus;
    this.projectName = projectName;
    this.workBeginEnd = workBeginEnd;
    this.workBeginStart = workBeginStart;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PacketFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PacketFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.include_packet_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PacketFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.buttons;
      // Kept as plain View because it only serves as the root handed to the nested bind.
      View buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }
      // The nested bind runs before any text view is checked and throws on its own; e.g. if
      // confirmButton is missing inside the button bar, its message names confirmButton and the
      // createdAtEnd lookup below never runs.
      app.ui.binding.PacketFilterButtonsBinding buttons = app.ui.binding.PacketFilterButtonsBinding.bind(buttonsView);

      // The text view ids mix styles, camelCase here and packet_id further down, so each constant
      // must match the layout exactly as written.
      id = R.id.createdAtEnd;
      android.widget.TextView createdAtEnd = ViewBindings.findChildViewById(rootView, id);
      if (createdAtEnd == null) {
        break missingId;
      }

      id = R.id.createdAtStart;
      android.widget.TextView createdAtStart = ViewBindings.findChildViewById(rootView, id);
      if (createdAtStart == null) {
        break missingId;
      }

      id = R.id.lineName;
      android.widget.TextView lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.matchStatus;
      android.widget.TextView matchStatus = ViewBindings.findChildViewById(rootView, id);
      if (matchStatus == null) {
        break missingId;
      }

      // packetId comes from the underscored id packet_id, unlike its camelCase neighbours.
      id = R.id.packet_id;
      android.widget.TextView packetId = ViewBindings.findChildViewById(rootView, id);
      if (packetId == null) {
        break missingId;
      }

      id = R.id.packetStatus;
      android.widget.TextView packetStatus = ViewBindings.findChildViewById(rootView, id);
      if (packetStatus == null) {
        break missingId;
      }

      id = R.id.projectName;
      android.widget.TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.workBeginEnd;
      android.widget.TextView workBeginEnd = ViewBindings.findChildViewById(rootView, id);
      if (workBeginEnd == null) {
        break missingId;
      }

      id = R.id.workBeginStart;
      android.widget.TextView workBeginStart = ViewBindings.findChildViewById(rootView, id);
      if (workBeginStart == null) {
        break missingId;
      }

      // Field order follows the constructor's parameter list, not the lookup order; buttons comes
      // second, right after the root.
      return new PacketFilterBinding((android.widget.LinearLayout) rootView, buttons, createdAtEnd, createdAtStart, lineName, matchStatus, packetId, packetStatus, projectName, workBeginEnd, workBeginStart);
    }
    // Only failures in this class's own lookups get here; a missing view inside the button bar is
    // reported by PacketFilterButtonsBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
