package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView OptionsPickerView (not served here): up to three linked levels,
 * listed one after the other (see BasePickerView). An entry shows its getPickerViewText() when
 * it has one, else toString().
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context, null, true);
        this.listener = listener;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    @Override
    public void show() {
        choose(labels(options1), i1 -> {
            List<T> level2 = options2 == null || i1 >= options2.size() ? null : options2.get(i1);
            choose(labels(level2), i2 -> {
                List<List<T>> cities = options3 == null || i1 >= options3.size() ? null : options3.get(i1);
                List<T> level3 = cities == null || i2 >= cities.size() ? null : cities.get(i2);
                choose(labels(level3), i3 -> listener.onOptionsSelect(i1, i2, i3, clickView));
            });
        });
    }

    private static List<String> labels(List<?> items) {
        List<String> labels = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                String label;
                try {
                    // Any item with a public getPickerViewText method gets its label from that
                    // method here, whereas the library uses that method only for items that
                    // implement its IPickerViewData interface.
                    label = String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
                } catch (ReflectiveOperationException e) {
                    label = String.valueOf(item);
                }
                labels.add(label);
            }
        }
        return labels;
    }
}
