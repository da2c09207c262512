// Stand-in for the unserved wgke adapter library: binds one data item to its view holder.
package com.wgke.adapter.cell;

import com.wgke.viewholder.RVViewHolder;

public interface DataBinder<T> {
    void bindData(RVViewHolder holder, T data);
}
