/*
 * Horizontal strip of picture urls, shown through a PhotoAdapter that holds the same picUrlList
 * instance. While adding is enabled, a literal "url" entry is kept at the end of the list for as
 * long as the list is below maxCount. getPicUrlList returns a copy without that entry. Each change
 * calls notifyDataSetChanged because the adapter reads this same list.
 */
package com.sytavio.admin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AddReceiptPicView extends LinearLayout {

    private ArrayList<String> picUrlList;
    private RecyclerView      recyclerView;
    private PhotoAdapter      adapter;
    private int               maxCount = 10;
    private boolean           deletable;
    private boolean           addEnabled;

    public AddReceiptPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, 2131493137, this);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(getResources().getColor(2131099876));

        recyclerView = (RecyclerView) findViewById(R.id.rv_pic_receipt);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        picUrlList = new ArrayList<>();
        adapter = new PhotoAdapter(context, picUrlList);
        // The delete callback only logs the url and leaves picUrlList unchanged.
        adapter.setOnDeleteListener(s -> logUrl(s));
        recyclerView.setAdapter(adapter);
    }

    private void scrollToEnd() {
        recyclerView.smoothScrollToPosition(picUrlList.size() - 1);
    }

    private static void logUrl(String s) {
        LogUtils.INSTANCE.logInfo("url == " + s);
    }

    public void addPicUrl(String url) {

        picUrlList.add(picUrlList.size(), url);
        boolean shouldScrollToEnd = false;
        if (addEnabled) {
            // The new url is appended first, then the marker is removed (its first occurrence
            // only) and re-added, which moves it back to the end. With maxCount 10 and 9 urls plus
            // the marker, adding a tenth url leaves 10 urls and no marker, because 10 is not below
            // 10.
            picUrlList.remove("url");
            if (picUrlList.size() < maxCount) {
                picUrlList.add(picUrlList.size(), "url");
                shouldScrollToEnd = true;
            }
        }
        adapter.notifyDataSetChanged();
        if (shouldScrollToEnd) {
            // The scroll is posted so that it runs after the RecyclerView has laid out the changed
            // data.
            post(() -> scrollToEnd());
        }
        for (int i = 0; i < picUrlList.size(); i++) {
            LogUtils.INSTANCE.logInfo("picUrlList---" + picUrlList.get(i));
        }
    }

    public void setPicOptions(boolean canAdd, boolean canDelete) {
        addEnabled = canAdd;
        deletable = canDelete;
        if (canAdd) {
            picUrlList.remove("url");
            if (picUrlList.size() < maxCount) {
                picUrlList.add(picUrlList.size(), "url");
            }
        }
        // deletable is only passed on to the adapter; this view does not act on it itself.
        adapter.setEditable(deletable);
        adapter.notifyDataSetChanged();
    }

    public PhotoAdapter getAdapter() {
        return adapter;
    }

    public List<String> getPicUrlList() {
        List<String> list = new ArrayList<>(picUrlList);
        list.remove("url");
        return list;
    }

    /**
     * The new limit is read only by the next add or setPicOptions; urls already in the list are
     * not trimmed.
     */
    public void setMaxCount(int count) {
        maxCount = count;
    }
}
