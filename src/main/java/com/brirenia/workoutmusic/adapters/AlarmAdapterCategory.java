/*
 * Shows a list of ItemRadio entries in a RecyclerView, with one row per entry holding its name and
 * an image fetched over the network. onCreateViewHolder inflates a row and caches its child views
 * in a MyViewHolder. onBindViewHolder fills that holder from the list entry at the given position,
 * and getItemCount takes the row count straight from the list size. A tap on a row passes the
 * tapped view and the bound ItemRadio to the listener most recently given to
 * setOnItemClickListener; if no listener was set, the tap is ignored.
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
import com.squareup.picasso.Picasso;
import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.models.ItemRadio;

import java.util.List;

public class AlarmAdapterCategory extends RecyclerView.Adapter<AlarmAdapterCategory.MyViewHolder> {

    private final Context context;
    /**
     * Kept by reference, not copied, so a caller that changes this list must notify the adapter to
     * keep getItemCount and binding in step.
     */
    private final List<ItemRadio> favRadioList;
    /**
     * Stays null until setOnItemClickListener is called; each click reads it anew, so replacing it
     * takes effect without rebinding.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ItemRadio itemRadio);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemOverflowClickListener) {
        this.mOnItemClickListener = mItemOverflowClickListener;
    }

    public AlarmAdapterCategory(Context context, List<ItemRadio> favRadioList) {
        this.context = context;
        this.favRadioList = favRadioList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView adds the row to its parent itself, so the view is inflated with parent
        // layout params but left unattached.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final ItemRadio o = favRadioList.get(position);
        holder.txt_category_name.setText(o.getRadio_name());
        // The entry's image name is appended to a fixed base address; the placeholder drawable
        // fills the ImageView while the load runs.
        Picasso.get().load("https://media.example/workoutmusicv4/upload/"+o.getRadio_image()).placeholder(R.drawable.ic_thumbnail).into(holder.img_category);

        // The lambda captures the item bound at this moment; a recycled holder gets a fresh
        // listener on its next bind, so a click always reports the item currently shown.
        holder.rippleLayout.setOnClickListener(view -> {
            // Lets the list work before any listener is set: taps are simply dropped.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, o);
            }
        });

    }

    @Override
    public int getItemCount() {
        return favRadioList.size();
    }

    /**
     * Holds the three child views found once per inflated row, so binding a recycled row needs no
     * further findViewById calls.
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
