/*
 * Base adapter for a list view that renders data items through a subclass-created view holder and
 * can append one loading row at the end. Positions below the item count are view type 0, built by
 * createViewHolder and then filled by bindViewHolder. The position past them is view type 1, the
 * progress footer, which getItem maps to null and isEnabled makes non-clickable. The adapter owns
 * a private copy of the list it is given, and addItems appends to that copy and refreshes the
 * list.
 */
package app.list;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link ListView}适配器的主类
 * <br/>
 * 同时支持多种布局,数据更新,动态设置
 *
 * @param <T>  数据实体类
 * @param <VH> 对应 item 的视图持有者
 */
public abstract class GenericListAdapter<T, VH extends ViewHolder> extends BaseAdapter {

    protected final Context context;
    protected final List<T> items;
    protected final int layoutId;
    protected boolean showLoading = false;

    public GenericListAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public void addItems(List<? extends T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    protected abstract void bindViewHolder(VH viewHolder, T item);

    protected View createLoadingView(ViewGroup parent) {
        FrameLayout loading = new FrameLayout(context);
        loading.setForegroundGravity(Gravity.CENTER);
        loading.addView(new ProgressBar(context));
        return loading;
    }

    @Override
    public int getCount() {
        // With 3 items and showLoading set the count is 4, and position 3 is the footer.
        return items.size() + (showLoading ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            VH viewHolder = createViewHolder(context, position, convertView, parent, layoutId);
            T item = getItem(position);
            bindViewHolder(viewHolder, item);
            return viewHolder.getRootView();
        } else {
            return reuseOrCreateFooter(convertView, parent);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list view hand getView a recycled view of the same type, so an item
        // view is never reused as the footer or the reverse.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < items.size();
    }

    public GenericListAdapter(Context context, @LayoutRes int layoutId, List<T> items) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter;
        // null starts an empty list.
        this.items = (items == null ? new ArrayList<T>() : new ArrayList<>(items));
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * @param context    上下文
     * @param position   当前项目渲染的位置
     * @param loadCache  界面缓存中取出的 view 或者为空
     * @param parent     视图的父级
     * @param itemLayout 当前 listItem 的布局
     * @return item 对应的 ViewHolder 类
     */
    protected abstract VH createViewHolder(
        Context context, int position, View loadCache, ViewGroup parent, int itemLayout);

    private View reuseOrCreateFooter(View loadCache, ViewGroup parent) {
        return loadCache == null ? createLoadingView(parent) : loadCache;
    }
}
