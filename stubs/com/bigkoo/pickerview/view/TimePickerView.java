// Stand-in for the unserved Android-PickerView library: a date/time picker with one wheel per chosen field, kept inside the range.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar start;
    private final Calendar end;
    private final Calendar selected;
    private final WheelView[] wheelViews = new WheelView[6];
    private final int[] lows = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : calendar(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : calendar(2100, 11, 31, 23, 59, 59);
        selected = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (selected.before(start)) selected.setTimeInMillis(start.getTimeInMillis());
        if (selected.after(end)) selected.setTimeInMillis(end.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                final int index = i;
                wheelViews[i] = addWheel();
                wheelViews[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int item) {
                        setField(index, lows[index] + item);
                        refresh(index + 1);
                    }
                });
            }
        }
        refresh(0);
    }

    private static Calendar calendar(int y, int mo, int d, int h, int mi, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, mo, d, h, mi, s);
        return c;
    }

    private void setField(int index, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[index], value);
        if (FIELDS[index] != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
    }

    private boolean samePrefix(Calendar other, int index) {
        for (int j = 0; j < index; j++) {
            if (selected.get(FIELDS[j]) != other.get(FIELDS[j])) return false;
        }
        return true;
    }

    /** Recomputes the range of each field from index on, keeps the selection inside it and refills the wheels. */
    private void refresh(int index) {
        for (int i = index; i < 6; i++) {
            int field = FIELDS[i];
            int lo = samePrefix(start, i) ? start.get(field) : selected.getActualMinimum(field);
            int hi = samePrefix(end, i) ? end.get(field) : selected.getActualMaximum(field);
            if (hi < lo) hi = lo;
            int value = Math.max(lo, Math.min(hi, selected.get(field)));
            setField(i, value);
            lows[i] = lo;
            WheelView wheel = wheelViews[i];
            if (wheel != null) {
                List<String> items = new ArrayList<String>();
                for (int v = lo; v <= hi; v++) {
                    int shown = field == Calendar.MONTH ? v + 1 : v;
                    items.add(shown + label(i));
                }
                wheel.setAdapter(new ArrayWheelAdapter<String>(items));
                wheel.setCurrentItem(value - lo);
            }
        }
    }

    /**
     * A missing or null label gives an empty suffix in this stub, unlike the library, which falls
     * back to its own default label text for each wheel.
     */
    private String label(int i) {
        String[] labels = options.labels;
        return labels != null && i < labels.length && labels[i] != null ? labels[i] : "";
    }

    @Override
    protected void onSubmit(View submitView) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected.getTime(), submitView);
        }
    }
}
