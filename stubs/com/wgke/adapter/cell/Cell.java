// Stand-in for the unserved wgke adapter library: one row of a CellAdapter.
package com.wgke.adapter.cell;

import com.wgke.viewholder.RVViewHolder;

public abstract class Cell {

    RVViewHolder attachedViewHolder;

    public abstract int getLayoutId();

    public abstract void bindViewHolder(RVViewHolder holder);

    /** The holder this cell is bound to now, or null when it is not on screen. */
    public RVViewHolder getAttachedViewHolder() {
        return attachedViewHolder;
    }
}
