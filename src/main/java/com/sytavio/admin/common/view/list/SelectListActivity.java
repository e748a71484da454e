/*
 * Shows one level of a chain of selection lists and returns the picks to the caller. start puts an
 * Option into the intent, and initList reads it, sets the title and asks CityListLoader to fill
 * the adapter by the option's type. A tapped item either starts the next level for a result, with
 * that item as the next level's param, or ends the chain. Each level then adds its own pick in
 * onActivityResult and finishes, so the first caller gets every pick in one intent.
 */
package com.sytavio.admin.common.view.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sytavio.admin.R;
import com.sytavio.admin.common.bean.IListItem;
import com.sytavio.admin.common.utils.LogUtils;

import app.list.SelectableListAdapter;
import app.ui.base.BaseActivity;
import app.ui.binding.ListBinding3;

import java.io.Serializable;
import java.util.List;

public class SelectListActivity extends BaseActivity {

    protected ListView            listView;
    private   Option              option;
    /**
     * Kept so that finishWithResult, which may run only after a deeper level returns, still knows
     * which row this level picked.
     */
    private   int                 selectedPosition;
    private   ListBinding3        binding;

    private   SelectableListAdapter adapter;


    public static void start(Activity activity, Option option, int reqCode) {
        // With a null activity or option nothing is started, so the caller never gets a result.
        if (activity == null || option == null) {
            return;
        }
        Intent intent = new Intent(activity, SelectListActivity.class);
        intent.putExtra("option", option);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * A null data means this is the last level, so the pick is stored under the option's type key.
     * Otherwise data is a deeper level's result, and this level's pick is added to it under
     * "next", or under the option's type key when "next" is already taken, so the caller gets all.
     */
    private void finishWithResult(Intent data) {
        if (data == null) {
            data = new Intent();
            data.putExtra(option.getType(), adapter.getItem(selectedPosition));
        } else if (!data.hasExtra("next")) {
            data.putExtra("next", adapter.getItem(selectedPosition));
        } else {
            data.putExtra(option.getType(), adapter.getItem(selectedPosition));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // Without an option there is nothing to load, so the screen closes at once; adapter then
        // stays null, which setListItems checks for.
        option = (Option) getIntent().getSerializableExtra("option");
        if (option == null) {
            LogUtils.INSTANCE.logWarn("Missing param!");
            finish();
            return;
        }
        setTitle(option.getTitle());

        adapter = new SelectableListAdapter(this);
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            onItemClick(parent, view, position, id);
        });

        CityListLoader.load(option.getType(), option.getParam(), this, option.getDefaultId());
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        Option next = option.getNext();
        if (next != null) {
            // The next Option is changed in place and then serialized into the intent, so the
            // item's runtime class must be serializable.
            next.setParam(adapter.getItem(position));
            // Every level uses request code 0, and onActivityResult does not check it.
            start(this, next, 0);
        } else {
            finishWithResult(null);
        }
    }


    /**
     * Called by CityListLoader when the request succeeds; it does nothing if initList finished
     * before it created the adapter.
     */
    void setListItems(List<? extends IListItem> items) {
        if (adapter != null) {
            adapter.addItems(items);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If a deeper level is cancelled, this level stays open so the user can pick again.
        if (resultCode == RESULT_OK) {
            finishWithResult(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initList, which finds the list view by id.
        binding = ListBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initList();
    }

    public static class Option implements Serializable {
        private static final long serialVersionUID = 6947297114994937611L;
        /**
         * Id of the item to preselect; CityListLoader compares it with each city's adcode.
         */
        private int               defaultId;
        /** 类型 */
        private String            type;
        /** 标题 */
        private String            title;
        /** 子参数 */
        private Option            next;
        /** 参数 */
        private IListItem         param;

        public int getDefaultId() {
            return defaultId;
        }

        public Option getNext() {
            return next;
        }

        public IListItem getParam() {
            return param;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The type is both the loader key in CityListLoader.load and the extra key under which
         * finishWithResult stores this level's pick.
         */
        public String getType() {
            return type;
        }

        public void setDefaultId(int defaultId) {
            this.defaultId = defaultId;
        }

        public void setNext(Option next) {
            this.next = next;
        }

        public void setParam(IListItem param) {
            this.param = param;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
