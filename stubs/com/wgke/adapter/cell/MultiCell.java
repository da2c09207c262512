// Stand-in for the unserved wgke adapter library: a cell made of a layout, a data item and its binder.
package com.wgke.adapter.cell;

import com.wgke.viewholder.RVViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultiCell<T> extends Cell {

    private final int layoutId;
    private final T data;
    private final DataBinder<T> binder;

    private MultiCell(int layoutId, T data, DataBinder<T> binder) {
        this.layoutId = layoutId;
        this.data = data;
        this.binder = binder;
    }

    public static <T> Cell convert(int layoutId, T data, DataBinder<T> binder) {
        return new MultiCell<T>(layoutId, data, binder);
    }

    public static <T> List<Cell> convert2(int layoutId, List<T> list, DataBinder<T> binder) {
        List<Cell> cells = new ArrayList<Cell>();
        if (list != null) {
            for (T item : list) {
                cells.add(new MultiCell<T>(layoutId, item, binder));
            }
        }
        return cells;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void bindViewHolder(RVViewHolder holder) {
        if (binder != null) {
            binder.bindData(holder, data);
        }
    }
}
