/*
 * Serves the given PairBean list to an AdapterView, one row per item, using the row's position as
 * its id.
 */
package t5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sytavio.admin.components.clue.multicartype.CarItemView;
import com.sytavio.admin.components.common.model.bean.PairBean;

import java.util.List;

/**
 * The car-type list of CarMultiSelectActivity: one checkable row (CarItemView) per PairBean,
 * showing its desc. The list's checked positions are the choice.
 */
public class PairAdapter extends BaseAdapter {
    private final Context context;
    private final List<PairBean> items;

    public PairAdapter(Context context, List<PairBean> items) {
        this.context = context;
        // The list is kept by reference, not copied, so getCount and getView read the caller's
        // list as it is at each call.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PairBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a CarItemView; otherwise a fresh row is built.
        CarItemView row = convertView instanceof CarItemView ? (CarItemView) convertView : new CarItemView(context, null);
        // Set on every call because a recycled row still shows its previous title.
        row.setTitle(items.get(position).getDesc());
        return row;
    }
}
