/*
 * Configures XRecyclerView lists and ends their refresh and load-more states. setup and
 * setupWithManager install a layout manager, progress styles and a StateLayout footer.
 * finishLoading and setFootProgress later reach that footer through getFootView and skip the
 * footer step if it is not a StateLayout.
 */
package com.sytavio.admin.common.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sytavio.admin.common.widget.StateLayout;

public class XRecyclerUtil {

    public static void setup(Context context, XRecyclerView recyclerView) {
        // Plain vertical list; use setupWithManager to supply a grid or another layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        setupWithManager(context, recyclerView, layoutManager);
    }

    public static void setupWithManager(Context context, XRecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(28);
        recyclerView.setLoadingMoreProgressStyle(7);
        StateLayout footLayout = new StateLayout(context);
        recyclerView.setFootView(footLayout, footLayout);
    }

    public static void finishLoading(XRecyclerView recyclerView, int origin, boolean statusChanged, boolean hasNoMore, boolean finishNoMore) {
        if (recyclerView == null) return;
        // An origin of 1 ends a pull-to-refresh, and any other value ends a load-more.
        if (origin == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        // When statusChanged is false, only the spinner stops and the no-more flag keeps its
        // earlier value.
        if (!statusChanged) return;
        recyclerView.setNoMore(hasNoMore);
        // When there is nothing more to load and finishNoMore is set, the footer switches to its
        // content state.
        if (hasNoMore && finishNoMore) {
            View foot = recyclerView.getFootView();
            if (!(foot instanceof StateLayout)) return;
            ((StateLayout) foot).showContent();
        }
    }

    public static void setFootProgress(XRecyclerView recyclerView, int imgId, int textId) {
        if (recyclerView == null) return;
        View foot = recyclerView.getFootView();
        if (!(foot instanceof StateLayout)) return;
        ((StateLayout) foot).setEmptyInfo(imgId, textId);
    }

    public static void setEmptyView(XRecyclerView recyclerView, int imgId, int textId) {
        // Same as setFootProgress: both set the footer's empty-state image and text.
        setFootProgress(recyclerView, imgId, textId);
    }
}
