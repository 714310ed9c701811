// A small stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written for this app:
// up to three linked wheels: the second lists the children of the first's item, the third those of
// the second's. Submit hands the three positions to the listener. Items show by toString().
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

/**
 * Turning the first wheel resets the second to position 0 and the third to the preset option3;
 * turning the second resets the third to 0. A missing or short child list hides its wheel, whose
 * position reports as 0.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel(null);
        wheel2 = addWheel(null);
        wheel3 = addWheel(null);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill2(0));
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fill3(0));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items == null ? Collections.emptyList() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        setValues(wheel1, texts(items1), options.option1);
        fill2(options.option2);
        wheel3.setValue(Math.min(options.option3, wheel3.getMaxValue()));
    }

    private void fill2(int selected) {
        setValues(wheel2, texts(child(items2, wheel1.getValue())), selected);
        fill3(options.option3);
    }

    private void fill3(int selected) {
        List<List<T>> level3 = child(items3, wheel1.getValue());
        setValues(wheel3, texts(child(level3, wheel2.getValue())), selected);
    }

    private static <E> List<E> child(List<List<E>> lists, int index) {
        return lists == null || index < 0 || index >= lists.size() || lists.get(index) == null ? Collections.emptyList() : lists.get(index);
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
        return texts;
    }

    @Override
    protected void onSubmit(View submitView) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), submitView);
        }
    }
}
