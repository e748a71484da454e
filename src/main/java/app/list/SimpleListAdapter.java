/*
 * Specialises the generic adapter to the plain ViewHolder, creating or recycling it through
 * ViewHolder.obtain, so subclasses only supply a layout and implement bindViewHolder.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public abstract class SimpleListAdapter<T> extends GenericListAdapter<T, ViewHolder> {

    public SimpleListAdapter(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected ViewHolder createViewHolder(Context context, int position, View loadCache, ViewGroup parent, int itemLayout) {
        return ViewHolder.obtain(context, position, loadCache, parent, itemLayout);
    }
}
