// Stand-in for the unserved wgke adapter library: the item click callback of CellAdapter.
package com.wgke.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener {
    /** position is the index in the data list (header cells are not counted). */
    void onItemClick(RecyclerView.ViewHolder holder, int position);
}
