/*
 * Feeds a RecyclerView of photo URLs in which the exact entry "url" marks an add tile.
 * getItemViewType maps that entry to type 2 and every other entry to type 1, and
 * onCreateViewHolder inflates a photo item or an add item from that type. Photo items load their
 * image, open a full-screen browser on tap and, when editable, delete their entry from the shared
 * list and refresh everything. The add tile forwards taps to the add listener.
 */
package com.sytavio.admin.common.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.ImageLoader;
import com.sytavio.admin.common.utils.LogUtils;
import com.sytavio.admin.common.view.PhotoBrowseActivity;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * This is the caller's list, held by reference, so deletions here change it directly, and the
     * "url" placeholder lives in it too.
     */
    private final List<String> photos;
    private final LayoutInflater inflater;
    private OnAddClickListener addListener;
    private boolean editable;
    private OnDeleteListener deleteListener;

    public PhotoAdapter(Context context, List<String> photos) {
        this.context = context;
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);

    }

    public void setOnAddListener(OnAddClickListener listener) {
        this.addListener = listener;
    }

    /**
     * The flag is read only in onBindViewHolder, so the delete icons change on the next rebind,
     * not at once.
     */
    public void setEditable(boolean b) {
        this.editable = b;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnDeleteListener {
        void onDelete(String url);
    }

    public static class PicViewHolder extends RecyclerView.ViewHolder {

        ReceiptPicView picView;

        public PicViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView addButton;
        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example ["a.jpg", "url"] yields types 1 then 2; the match is exact and
        // case-sensitive.
        if (this.photos.get(position).equals("url")) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicViewHolder) {
            final PicViewHolder picViewHolder = (PicViewHolder) holder;

            if (this.editable) {
                picViewHolder.picView.showDelete();
            } else {
                picViewHolder.picView.hideDelete();
            }
            picViewHolder.picView.setOnDeleteClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.INSTANCE.logInfo("delete");
                    String deleted = photos.get(position);

                    // remove(Object) drops the first entry equal to this URL, so with duplicate
                    // URLs the earliest copy is the one removed.
                    photos.remove(deleted);
                    // Keep the "add" placeholder at the end of the list
                    if (!photos.contains("url")) {
                        // With ["a", "b"] and no placeholder, deleting "a" leaves ["b", "url"];
                        // with ["a", "url"] the placeholder is already there and the list becomes
                        // just ["url"].
                        photos.add(photos.size(), "url");
                    }

                    if (deleteListener != null) {
                        deleteListener.onDelete(deleted);
                    }

                    // A full refresh is used because the removal and the possible placeholder
                    // append both shift positions.
                    notifyDataSetChanged();
                }
            });
            picViewHolder.picView.setOnDetailClickListener(v -> onDetailClick(position, v));


            ImageLoader.display(context, this.photos.get(position),
                    picViewHolder.picView.getImgReceipt());
        } else if (holder instanceof AddViewHolder) {
            final AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.addButton.setOnClickListener(this::handleAddClick);
        }
    }

    private void onDetailClick(int position, View v) {
        // The cast requires the adapter's context to be an Activity; any other context type throws
        // ClassCastException here.
        PhotoBrowseActivity.startWithUrl((Activity)context, this.photos.get(position));
    }

    private void handleAddClick(View v) {
        if (addListener != null){
            addListener.onAddClick();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 gets the add layout, which matches the two values getItemViewType
        // returns.
        if (viewType == 1){
            View itemView = this.inflater.inflate(R.layout.item_pic_receipt, parent, false);
            PicViewHolder viewHolder = new PicViewHolder(itemView);

            viewHolder.picView = itemView.findViewById(R.id.pic_receipt);

            return viewHolder;
        } else {
            View itemView = this.inflater.inflate(R.layout.item_receipt_add, parent, false);
            AddViewHolder viewHolder = new AddViewHolder(itemView);
            viewHolder.addButton = itemView.findViewById(R.id.add);

            return viewHolder;
        }
    }
}
