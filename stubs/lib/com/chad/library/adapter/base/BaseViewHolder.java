package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's view holder (see BaseQuickAdapter).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter mAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * Reports clicks on the child view to the adapter's OnItemChildClickListener.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        itemView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.onItemChildClick(v, getAdapterPosition());
            }
        });
        return this;
    }
}
