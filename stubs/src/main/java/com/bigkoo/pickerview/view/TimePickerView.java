package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for Android-PickerView TimePickerView (not served here): lists year, month, day, hour,
 * minute and second one after the other (those the type turns on; the others keep today's value),
 * each entry followed by its label, and reports the date, kept inside the range.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start, end;
    private final String[] labels;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end,
                          String[] labels, String cancelText, boolean outSideCancelable) {
        super(context, cancelText, outSideCancelable);
        this.listener = listener;
        this.type = type == null ? new boolean[]{true, true, true, false, false, false} : type;
        this.start = start;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        this.end = end;
        this.labels = labels == null ? new String[6] : labels;
    }

    @Override
    public void show() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.MILLISECOND, 0);
        step(today, 0);
    }

    private void step(Calendar picked, int k) {
        if (k == FIELDS.length) {
            if (start != null && picked.before(start)) {
                picked.setTimeInMillis(start.getTimeInMillis());
            } else if (picked.after(end)) {
                picked.setTimeInMillis(end.getTimeInMillis());
            }
            listener.onTimeSelect(picked.getTime(), clickView);
            return;
        }
        if (k >= type.length || !type[k]) {
            step(picked, k + 1);
            return;
        }
        // Only the year list follows the range here. Months, days and hours are listed in full
        // even in the first or last year, and a date outside the range is moved to the nearer end
        // at the finish, whereas the library's wheels themselves stop at the range.
        int first = k == 0 ? (start == null ? 1900 : start.get(Calendar.YEAR)) : k == 2 ? 1 : 0;
        int last = k == 0 ? end.get(Calendar.YEAR) : k == 1 ? 11 : k == 2 ? picked.getActualMaximum(Calendar.DAY_OF_MONTH)
                : k == 3 ? 23 : 59;
        String label = k < labels.length && labels[k] != null ? labels[k] : "";
        List<String> items = new ArrayList<>();
        for (int v = first; v <= last; v++) {
            items.add((k == 1 ? v + 1 : v) + label);
        }
        choose(items, which -> {
            int day = picked.get(Calendar.DAY_OF_MONTH);
            picked.set(Calendar.DAY_OF_MONTH, 1);
            picked.set(FIELDS[k], first + which);
            if (k != 2) {
                picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
            step(picked, k + 1);
        });
    }
}
