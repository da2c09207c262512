// Stand-in for the unserved wgke adapter library: a RecyclerView adapter of cells, with header cells and item clicks.
package com.wgke.adapter.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wgke.adapter.OnItemClickListener;
import com.wgke.viewholder.RVViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CellAdapter extends RecyclerView.Adapter<RVViewHolder> {

    private final Context context;
    private final List<Cell> headerCells = new ArrayList<Cell>();
    private final List<Cell> dataList = new ArrayList<Cell>();
    private boolean headerEnable;
    private OnItemClickListener onItemClickListener;

    public CellAdapter(Context context) {
        this.context = context;
    }

    public List<Cell> getDataList() {
        return dataList;
    }

    public void setDataList(List<Cell> list) {
        List<Cell> cells = list == null ? new ArrayList<Cell>() : new ArrayList<Cell>(list);
        dataList.clear();
        dataList.addAll(cells);
        notifyDataSetChanged();
    }

    public void addDataAtLast(Cell cell) {
        dataList.add(cell);
        notifyItemInserted(shownHeaderCount() + dataList.size() - 1);
    }

    public void addDataListAtLast(List<Cell> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = shownHeaderCount() + dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void removeAll() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void removeDataAtIndex(int index) {
        if (index < 0 || index >= dataList.size()) {
            return;
        }
        dataList.remove(index);
        notifyItemRemoved(shownHeaderCount() + index);
        notifyItemRangeChanged(shownHeaderCount() + index, dataList.size() - index);
    }

    public void addHeaderCell(Cell cell) {
        headerCells.add(cell);
        notifyDataSetChanged();
    }

    public void clearHeaderCell() {
        headerCells.clear();
        notifyDataSetChanged();
    }

    public Cell getHeaderCellAt(int index) {
        return index >= 0 && index < headerCells.size() ? headerCells.get(index) : null;
    }

    public int getHeaderItemCount() {
        return headerCells.size();
    }

    public boolean isHeaderEnable() {
        return headerEnable;
    }

    public void setHeaderEnable(boolean enable) {
        if (headerEnable != enable) {
            headerEnable = enable;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        notifyDataSetChanged();
    }

    private int shownHeaderCount() {
        return headerEnable ? headerCells.size() : 0;
    }

    private Cell cellAt(int position) {
        int headers = shownHeaderCount();
        return position < headers ? headerCells.get(position) : dataList.get(position - headers);
    }

    @Override
    public int getItemCount() {
        return shownHeaderCount() + dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return cellAt(position).getLayoutId();
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new RVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RVViewHolder holder, int position) {
        detach(holder);
        if (onItemClickListener != null && position >= shownHeaderCount()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getAbsoluteAdapterPosition() - shownHeaderCount();
                    if (onItemClickListener != null && p >= 0 && p < dataList.size()) {
                        onItemClickListener.onItemClick(holder, p);
                    }
                }
            });
        }
        Cell cell = cellAt(position);
        cell.attachedViewHolder = holder;
        cell.bindViewHolder(holder);
    }

    @Override
    public void onViewRecycled(RVViewHolder holder) {
        detach(holder);
    }

    private void detach(RVViewHolder holder) {
        for (Cell c : headerCells) {
            if (c.attachedViewHolder == holder) c.attachedViewHolder = null;
        }
        for (Cell c : dataList) {
            if (c.attachedViewHolder == holder) c.attachedViewHolder = null;
        }
    }
}
