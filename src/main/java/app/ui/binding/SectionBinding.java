/*
 * Binds a section layout rooted at a LinearLayout. bind checks a required header TextView and
 * RecyclerView in order and throws if either is absent. It then fills the optional titleText with
 * findViewById. inflate builds the tree and ends by calling bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SectionBinding implements ViewBinding {
  /**
   * This field is set in bind after construction. It is null when the layout has no view with this
   * ID, since findViewById signals absence that way instead of throwing.
   */
  @NonNull
  public android.widget.TextView titleText;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView contentList;

  private SectionBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull RecyclerView contentList) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is consulted only for layout params. Attachment follows below, and a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(2131493060, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that a break leaves it naming the missing view.
    int id;
    missingId: {
      id = 2131296646;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131297091;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout. It runs only after
      // both required lookups succeed.
      SectionBinding binding = new SectionBinding((LinearLayout) rootView, headerText, contentList);
      binding.titleText = rootView.findViewById(R.id.title_text);
      return binding;
    }
    // This line is reached only through a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
