// Stand-in for the unserved wgke adapter library: the view holder of CellAdapter.
package com.wgke.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RVViewHolder extends RecyclerView.ViewHolder {

    public RVViewHolder(View itemView) {
        super(itemView);
    }
}
