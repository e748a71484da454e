/*
 * Holds typed references to the views of one constraint-based form so callers can reach them
 * without repeated lookups. inflate builds the tree from a fixed layout resource and passes its
 * root to bind, which can also be called on a tree inflated elsewhere. bind resolves fifteen
 * required children in a fixed order, stops at the first it cannot find, and throws with that
 * view's resource name. Only when all fifteen are found does it call the private constructor. It
 * then fetches eight more views with plain findViewById and stores them in the mutable public
 * fields.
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

/**
 * Instances come only from bind, because the constructor is private, so every final view field
 * holds a view whose lookup succeeded.
 */
public final class ConstraintFormBinding implements ViewBinding {
  /**
   * These eight fields are not set by the constructor; bind assigns them after construction. Being
   * public and not final, callers can also overwrite them later.
   */
  @NonNull
  public android.widget.Button actionButton;
  @NonNull
  public android.widget.TextView bottomBar;
  @NonNull
  public android.widget.TextView countText;
  @NonNull
  public android.widget.TextView dateText;
  @NonNull
  public android.widget.TextView overlayLayout;
  @NonNull
  public android.widget.LinearLayout panelLayout;
  @NonNull
  public android.widget.TextView priceText;
  @NonNull
  public android.widget.TextView timeText;

    /**
     * This is the same object getRoot returns. bind casts the view it receives to
     * ConstraintLayout, so a tree with a different root type fails there with ClassCastException,
     * after all lookups have passed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView actionText;

    /**
     * The Barrier and Guideline are ConstraintLayout helpers rather than visible content, yet they
     * are still required: bind throws if either one is absent.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView priorityText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView dueText;

    /**
     * Stores each resolved view unchanged. bind passes them in the same order it looked them up.
     */
    private ConstraintFormBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView actionText,
            @NonNull Barrier barrier,
            @NonNull TextView detailText,
            @NonNull View divider,
            @NonNull TextView footerText,
            @NonNull TextView noteText,
            @NonNull TextView priorityText,
            @NonNull TextView statusText,
            @NonNull TextView subtitleText,
            @NonNull TextView tagText,
            @NonNull Space spacer,
            @NonNull TextView titleText,
            @NonNull Guideline guideline,
            @NonNull TextView valueText,
            @NonNull TextView dueText) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.barrier = barrier;
        this.detailText = detailText;
        this.divider = divider;
        this.footerText = footerText;
        this.noteText = noteText;
        this.priorityText = priorityText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.tagText = tagText;
        this.spacer = spacer;
        this.titleText = titleText;
        this.guideline = guideline;
        this.valueText = valueText;
        this.dueText = dueText;
    }

    /**
     * Returns the root given to bind, already narrowed to ConstraintLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintFormBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated against parent but with attach set to false. This gives the root
        // layout params suited to parent without adding it yet; attaching happens separately
        // below.
        View root = inflater.inflate(2131493019, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a required view is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ConstraintFormBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the error can name the missing view.
        int id;
        // A failed lookup breaks out of this block with id still holding the ID it just tried, and
        // the throw below reports that ID. For example, if the barrier is the first view missing,
        // control reaches the throw with id set to the barrier's ID. Reaching the end of the block
        // means every required view was found.
        missingId: {
            id = 2131296404;
            // findChildViewById searches the root's descendants and returns null when none has
            // this ID. A view that has the ID but a different class throws ClassCastException at
            // this assignment instead of taking the break.
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = 2131296416;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = 2131296480;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131296652;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = 2131296937;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = 2131297033;
            TextView priorityText = ViewBindings.findChildViewById(rootView, id);
            if (priorityText == null) {
                break missingId;
            }

            id = 2131297076;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131297077;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131297106;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = 2131297197;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = 2131297218;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131297404;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = 2131297430;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131297446;
            TextView dueText = ViewBindings.findChildViewById(rootView, id);
            if (dueText == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded.
            ConstraintFormBinding binding = new ConstraintFormBinding((ConstraintLayout) rootView, actionText, barrier,
                    detailText, divider, footerText, noteText, priorityText, statusText,
                    subtitleText, tagText, spacer, titleText, guideline, valueText, dueText);
            // These use plain findViewById, which also checks the root itself. None is
            // null-checked, so a view the layout lacks leaves its field null instead of stopping
            // the bind.
            binding.actionButton = rootView.findViewById(R.id.action_button);
            binding.bottomBar = rootView.findViewById(R.id.bottom_bar);
            binding.countText = rootView.findViewById(R.id.count_text);
            binding.dateText = rootView.findViewById(R.id.date_text);
            binding.overlayLayout = rootView.findViewById(R.id.overlay_layout);
            binding.panelLayout = rootView.findViewById(R.id.panel_layout);
            binding.priceText = rootView.findViewById(R.id.price_text);
            binding.timeText = rootView.findViewById(R.id.time_text);
            return binding;
        }
        // Turns the numeric ID into its resource name so the message identifies the view.
        // getResourceName throws Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
