/*
 * Helper that inflates one list row, remembers its child views and offers chained setters for
 * them. The constructor tags the inflated root with the holder, and obtain reads that tag back
 * when the list recycles a row, so each root view keeps one holder across positions.
 */
package app.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

/**
 * item 的 view 辅助类，提供一些常用方法以及初始化工作
 */
public class ViewHolder {

    private final Context context;
    private final SparseArray<View> views;

    /**
     * 当前 item 的位置
     */
    private int position;
    /**
     * 类似 getView 中,新创建时加载布局形成view
     */
    private View convertView;

    protected ViewHolder(Context context, int position, ViewGroup parent, int layoutId) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<>();
        // Inflating with attachToRoot false gives the row layout params from the parent without
        // adding it, as an adapter's getView needs.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * @param context    上下文
     * @param position   当前 item 的位置
     * @param loadCache  界面缓存取得的渲染 view
     * @param parent     界面的根布局
     * @param itemLayout 当前 item 的布局
     * @return 当前 item 对应的 ViewHolder 类
     */
    public static ViewHolder obtain(
        Context context, int position, View loadCache, ViewGroup parent, int itemLayout
    ) {
        if (loadCache == null) {
            return new ViewHolder(context, position, parent, itemLayout);
        } else {
            // Relies on the tag set in the constructor; a recycled view not built by this class
            // would fail this cast.
            ViewHolder viewHolder = (ViewHolder) loadCache.getTag();
            viewHolder.position = position;
            return viewHolder;
        }
    }

    public View getRootView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // The first lookup of an id searches the row's hierarchy and caches the result, so later
        // calls for the same id skip the search.
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public ViewHolder hideView(@IdRes int id) {
        View view = findViewById(id);
        if (view.getVisibility() != View.GONE) view.setVisibility(View.GONE);
        return this;
    }

    public ViewHolder setText2(@IdRes int id, CharSequence text) {
        TextView textView = findViewById(id);
        textView.setText(text);
        return this;
    }

    public ViewHolder showView(@IdRes int id) {
        View view = findViewById(id);
        if (view.getVisibility() != View.VISIBLE) view.setVisibility(View.VISIBLE);
        return this;
    }
}
