/*
 * Binds a caller-owned list of ItemCategory into tiles inflated from lsv_item_category. Each bind
 * sets the name and starts a Picasso load of the category image from the backend's upload folder,
 * with a thumbnail placeholder. It also puts a click listener on the ripple layout. Taps go to the
 * single listener set through setOnItemClickListener; without one, they are ignored.
 */
package com.brirenia.workoutmusic.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.models.ItemCategory;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows each category of the index as a tile with its name and image, and forwards taps on the
 * tile to the registered listener.
 */
public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.MyViewHolder> {

    private final Context context;
    private final List<ItemCategory> categoryList;
    /**
     * Null until setOnItemClickListener is called. It is checked at tap time, so it may be set
     * after binding.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ItemCategory obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * The list is kept by reference; the caller refills it and notifies the adapter.
     */
    public AdapterCategory(Context context, List<ItemCategory> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final ItemCategory o = categoryList.get(position);
        holder.txt_category_name.setText(o.getCategory_name());
        // The stored file name is appended to a fixed upload path, and the ic_thumbnail
        // placeholder shows while Picasso loads.
        Picasso.get().load("https://www.radio-backend.example/workoutmusicv4/upload/" + o.getCategory_image())
                .placeholder(R.drawable.ic_thumbnail).into(holder.img_category);
        holder.rippleLayout.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                // The position is read at tap time rather than taken from bind, so it tracks later
                // moves; the item passed is the one captured at bind.
                mOnItemClickListener.onItemClick(view, o, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Looks up the three views once per inflated tile, so rebinding does no findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final MaterialRippleLayout rippleLayout;
        private final TextView txt_category_name;
        private final ImageView img_category;

        public MyViewHolder(View view) {
            super(view);
            rippleLayout = view.findViewById(R.id.ripple);
            txt_category_name = view.findViewById(R.id.txt_category_name);
            img_category = view.findViewById(R.id.img_category);
        }
    }
}
