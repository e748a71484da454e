/*
 * List adapter for IListItem rows that shows each name and shows the check mark only for selected
 * items, hiding it otherwise so recycled rows lose stale marks.
 */
package app.list;

import android.content.Context;

import com.sytavio.admin.R;
import com.sytavio.admin.common.bean.IListItem;

public class SelectableListAdapter extends SimpleListAdapter<IListItem> {

    public SelectableListAdapter(Context context) {
        super(context, R.layout.itemview_selectable_list_item);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, IListItem item) {
        viewHolder.setText2(R.id.text, item.getName());
        if (item.isSelected()) {
            viewHolder.showView(R.id.check_mark);
        } else {
            viewHolder.hideView(R.id.check_mark);
        }
    }
}
