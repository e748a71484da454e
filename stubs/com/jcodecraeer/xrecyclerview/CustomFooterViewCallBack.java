// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview), not served here: lets a custom
// footer view follow the load-more states.
package com.jcodecraeer.xrecyclerview;

import android.view.View;

public interface CustomFooterViewCallBack {
    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);

    void onSetNoMore(View yourFooterView, boolean noMore);
}
