/*
 * Lists drivers in a RecyclerView, marks those held in a separate selection list, and reports row
 * taps to a listener. setData hands over the list. The adapter keeps that list and changes it in
 * place through addToTop and clearData. Selection changes go through addSelected, removeSelected
 * and clearSelected, and each one redraws every row. A driver shows as one formatted line, with a
 * red message appended when its accept flag is not 1. Selection is tested with contains, so it
 * relies on DriverInfo's equals.
 */
package com.sytavio.admin.components.task.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.ResourceUtils;
import com.sytavio.admin.components.task.bean.DriverInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机信息
 */
public class DriverInfoAdapter extends RecyclerView.Adapter<DriverInfoAdapter.DriverViewHolder> {
    private final Context context;
    private List<DriverInfo> drivers;
    private DriverClickListener itemClickListener;
    /**
     * Selection is kept apart from the data list, so setData does not clear it. Adding the same
     * driver twice stores two copies, and removeSelected drops only the first.
     */
    private final ArrayList<DriverInfo> selectedDrivers = new ArrayList<>();


    public DriverInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull DriverViewHolder holder, int position) {
        DriverInfo driver = drivers.get(position);
        // The listener is read when the tap happens, not when the row is bound, so a listener set
        // later still receives taps. With none set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onDriverClick(driver);
                }
            }
        });

        DriverInfo info = this.drivers.get(position);

        int doAccept = info.getDoAccept();

        // INVISIBLE rather than GONE keeps the row layout the same whether or not the driver is
        // checked.
        holder.checkMark.setVisibility(selectedDrivers.contains(info) ? View.VISIBLE : View.INVISIBLE);

        // The format resource takes four arguments in this order: name, mobile, car number, car
        // type name.
        String text = context.getString(2131689686, info.getDriverName(), info.getMobile(),
                info.getCarNum(), info.getCarTypeName());

        // Only a value of 1 shows the plain line; any other value, including 0, appends the accept
        // message.
        if (doAccept == 1) {
            holder.infoText.setText(text);
            holder.infoText.setTextColor(ResourceUtils.INSTANCE.getColor(2131099743));
        } else {
            String doAcceptMsg = context.getString(2131689884, info.getDoAcceptMsg());
            SpannableString spannedText = new SpannableString(text + doAcceptMsg);
            // The span covers only the appended message. For a 20-character line and a 6-character
            // message it colours indices 20 to 26.
            spannedText.setSpan(new ForegroundColorSpan(Color.RED), text.length(), spannedText.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.infoText.setText(spannedText);
            holder.infoText.setTextColor(ResourceUtils.INSTANCE.getColor(2131099748));
        }
        // Hides the divider under the last row only. Because views are recycled, the else branch
        // must show it again for the other rows.
        if (position == drivers.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public DriverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(2131493024, parent, false);
        return new DriverViewHolder(v);
    }

    public void addSelected(DriverInfo info){
        selectedDrivers.add(info);
        this.notifyDataSetChanged();
    }

    public void setData(List<DriverInfo> list){
        this.drivers = list;
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(DriverClickListener listener) {
        this.itemClickListener = listener;
    }

    public void removeSelected(DriverInfo info){
        selectedDrivers.remove(info);
        this.notifyDataSetChanged();
    }

    public void clearSelected(){
        selectedDrivers.clear();
        this.notifyDataSetChanged();
    }

    public interface DriverClickListener {
        void onDriverClick(DriverInfo info);
    }

    @Override
    public int getItemCount() {

        // Returns 0 before setData, when the list is still null.
        return drivers == null ? 0 : drivers.size();
    }

    public void addToTop(DriverInfo info) {

        // Needs a modifiable list from an earlier setData call. The new driver becomes position 0
        // and every other row moves down one place.
        drivers.add(0, info);
        this.notifyDataSetChanged();
    }

    public void clearData() {

        // Empties the caller's list in place and skips the redraw when there is nothing to clear;
        // the selection is left unchanged.
        if (drivers != null && !drivers.isEmpty()) {

            drivers.clear();

            this.notifyDataSetChanged();
        }
    }

    public static class DriverViewHolder extends RecyclerView.ViewHolder {

        protected ImageView checkMark;
        protected TextView infoText;
        protected View divider;

        public DriverViewHolder(View view) {
            super(view);

            this.checkMark = (ImageView) view.findViewById(2131296510);
            this.infoText = (TextView) view.findViewById(2131297286);
            this.divider = view.findViewById(R.id.divider);
        }
    }

    /**
     * Returns the live selection list, not a copy, so a caller's changes show in the checkmarks at
     * the next bind.
     */
    public ArrayList<DriverInfo> getSelectedDrivers() {
        return selectedDrivers;
    }

    public boolean isSelected(DriverInfo info){
        return selectedDrivers.contains(info);
    }
}
