/*
 * RecyclerView adapter that shows the photo URL list and, while there are fewer than MAX_PHOTO
 * photos, one add cell after it. The item type depends only on position: indices below the list
 * size are photos, and the index after them is the add cell. A photo click reports its adapter
 * position to onPhotoListener, and an add click goes to SelectImageListener. The adapter holds the
 * caller's list object itself, so getPhotoUrl reflects later changes made to that list.
 */
package com.zenrilin.barriergate.app.base.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralor.znlock.library.utils.GlideUtil;
import com.zenrilin.barriergate.app.R;

import java.util.List;

/**
 * 照片网格：已上传的照片 + 末尾的"添加"格。点照片重拍该位置（onPhotoListener.takePhoto），点"添加"回调 SelectImageListener.add
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    /**
     * 最多照片数，满了不再显示"添加"
     */
    public static final int MAX_PHOTO = 9;
    /**
     * View type values; position alone determines which one applies.
     */
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    public interface onPhotoListener {
        void takePhoto(int index);
    }

    public interface SelectImageListener {
        void add();
    }

    private List<String> photoList;
    private onPhotoListener photoListener;
    private SelectImageListener selectImageListener;

    public PhotoAdapter(List<String> photoList) {
        // A null list is allowed and counts as zero photos.
        this.photoList = photoList;
    }

    public void addListener(onPhotoListener listener) {
        this.photoListener = listener;
    }

    public void removeListener() {
        // Both listeners are read at click time, so clicks on cells already bound do nothing after
        // this call.
        this.photoListener = null;
        this.selectImageListener = null;
    }

    public void setSelectImageListener(SelectImageListener selectImageListener) {
        this.selectImageListener = selectImageListener;
    }

    /**
     * 换成新的照片列表（getPhotoUrl 用它）
     */
    public void updatePhotoList(List<String> photoList) {
        // Does not notify, so the grid keeps showing the old items until a refresh, while
        // getPhotoUrl uses the new list immediately.
        this.photoList = photoList;
    }

    /**
     * 换成新的照片列表并刷新
     */
    public void updateData(List<String> photoList) {
        this.photoList = photoList;
        notifyDataSetChanged();
    }

    /**
     * 照片地址，逗号分隔
     */
    public String getPhotoUrl() {
        if (photoList == null) {
            return "";
        }
        // Example: ["a.jpg","b.jpg"] gives "a.jpg,b.jpg", and an empty list gives "".
        return TextUtils.join(",", photoList);
    }

    private int photoCount() {
        return photoList == null ? 0 : photoList.size();
    }

    @Override
    public int getItemCount() {
        int count = photoCount();
        // Example: 3 photos give 4 items (3 plus the add cell); 9 photos give 9 items and no add
        // cell.
        return count < MAX_PHOTO ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        return position < photoCount() ? TYPE_PHOTO : TYPE_ADD;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both types share one layout. Bind switches img and add visibility, so each bind must set
        // both, because holders are recycled across types.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_photo, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoHolder holder, int position) {
        if (getItemViewType(position) == TYPE_PHOTO) {
            holder.add.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
            GlideUtil.showImage(holder.itemView.getContext(), R.mipmap.entrance_img_default, photoList.get(position), holder.img);
            // The listener is replaced on each bind. The position is read at click time through
            // getAdapterPosition, so it stays correct after items move; it returns NO_POSITION
            // (-1) while a refresh is pending.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photoListener != null) {
                        photoListener.takePhoto(holder.getAdapterPosition());
                    }
                }
            });
        } else {
            holder.img.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectImageListener != null) {
                        selectImageListener.add();
                    }
                }
            });
        }
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView add;

        PhotoHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_photo_img);
            add = itemView.findViewById(R.id.item_photo_add);
        }
    }
}
