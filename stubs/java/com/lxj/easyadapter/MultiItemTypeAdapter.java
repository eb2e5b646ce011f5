// Stand-in for the lxj EasyAdapter library's MultiItemTypeAdapter: a small RecyclerView adapter over a
// data list whose item views hand clicks and long clicks (through ui.listeners.ViewClickListener /
// ViewLongClickListener and the static hand-offs b / a) to its OnItemClickListener with the holder's position.
package com.lxj.easyadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.listeners.ViewClickListener;
import ui.listeners.ViewLongClickListener;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    protected final List<T> data;
    private OnItemClickListener onItemClickListener;

    public MultiItemTypeAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<>();
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is a plain TextView in this stub, unlike EasyAdapter, which inflates each row
        // from its item delegate's layout.
        TextView itemView = new TextView(parent.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewHolder holder = new ViewHolder(itemView);
        setListener(holder);
        return holder;
    }

    /** Wires the item view's click and long click to this adapter's item listener. */
    protected void setListener(ViewHolder holder) {
        holder.getConvertView().setOnClickListener(new ViewClickListener(this, holder));
        holder.getConvertView().setOnLongClickListener(new ViewLongClickListener(this, holder));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder.getConvertView() instanceof TextView) {
            ((TextView) holder.getConvertView()).setText(String.valueOf(data.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Click hand-off: tells the item listener (if any) of the click with the holder's position. */
    public static void b(MultiItemTypeAdapter adapter, ViewHolder holder, View view) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(view, holder, holder.getBindingAdapterPosition());
        }
    }

    /** Long-click hand-off: the item listener's answer, false when there is none. */
    public static boolean a(MultiItemTypeAdapter adapter, ViewHolder holder, View view) {
        if (adapter.onItemClickListener != null) {
            return adapter.onItemClickListener.onItemLongClick(view, holder, holder.getBindingAdapterPosition());
        }
        return false;
    }
}
