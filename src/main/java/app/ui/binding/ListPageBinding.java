/*
 * Binds the list_page layout, a LinearLayout holding a header area, two buttons, four text views,
 * a RecyclerView and five footer text views. inflate builds the view tree and hands its root to
 * bind, which looks up those thirteen children one after another. The binding is constructed only
 * once all of them are found. The first missing id stops the search and becomes the text of a
 * NullPointerException, and the class keeps no state beyond its final view references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

/**
 * Every public field is final and assigned once in the constructor, so the references cannot be
 * swapped after bind returns.
 */
public final class ListPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView footerFive;

    @NonNull
    public final TextView footerFour;

    @NonNull
    public final TextView footerOne;

    @NonNull
    public final TextView footerThree;

    @NonNull
    public final TextView footerTwo;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * The RecyclerView is only located here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    private ListPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
            @NonNull Button primaryButton, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull TextView countView,
            @NonNull Button secondaryButton, @NonNull TextView statusView,
            @NonNull RecyclerView itemList, @NonNull TextView footerOne, @NonNull TextView footerTwo,
            @NonNull TextView footerThree, @NonNull TextView footerFour,
            @NonNull TextView footerFive) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.primaryButton = primaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.secondaryButton = secondaryButton;
        this.statusView = statusView;
        this.itemList = itemList;
        this.footerOne = footerOne;
        this.footerTwo = footerTwo;
        this.footerThree = footerThree;
        this.footerFour = footerFour;
        this.footerFive = footerFive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is header_layout, primary_button, title_view, subtitle_view, count_view,
     * secondary_button, status_view, item_list, then footer_one to footer_five; this order decides
     * which id is named when several are missing.
     */
    @NonNull
    public static ListPageBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.primary_button;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.count_view;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.status_view;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            id = R.id.item_list;
            // Assigning the lookup to a RecyclerView local means a view of another class under
            // item_list fails here with a ClassCastException, not with the missing-view message.
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            id = R.id.footer_one;
            TextView footerOne = ViewBindings.findChildViewById(rootView, id);
            if (footerOne == null) {
                break missingId;
            }
            id = R.id.footer_two;
            TextView footerTwo = ViewBindings.findChildViewById(rootView, id);
            if (footerTwo == null) {
                break missingId;
            }
            id = R.id.footer_three;
            TextView footerThree = ViewBindings.findChildViewById(rootView, id);
            if (footerThree == null) {
                break missingId;
            }
            id = R.id.footer_four;
            TextView footerFour = ViewBindings.findChildViewById(rootView, id);
            if (footerFour == null) {
                break missingId;
            }
            // Example: if footer_four and footer_five are both absent, the break happens at
            // footer_four with id equal to R.id.footer_four. footer_five is then never looked up
            // and is not reported.
            id = R.id.footer_five;
            TextView footerFive = ViewBindings.findChildViewById(rootView, id);
            if (footerFive == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only here, so a root of another type passes all the
            // lookups and then fails with a ClassCastException.
            return new ListPageBinding((LinearLayout) rootView, headerLayout, primaryButton,
                    titleView, subtitleView, countView, secondaryButton, statusView, itemList,
                    footerOne, footerTwo, footerThree, footerFour, footerFive);
        }
        // getResourceName turns the numeric id left by the break into the resource's full name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here keeps the inflater from attaching, so the returned view is always the
        // layout's root; attaching is done separately when requested.
        View root = inflater.inflate(R.layout.list_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
