// A small stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written for this app:
// wheels for the chosen date/time fields, starting at now; submit hands the picked Date on.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int FIRST_YEAR = 1900;
    private static final int LAST_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar picked = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && !options.type[i]) continue;
            final int field = FIELDS[i];
            wheels[i] = addWheel(i < options.labels.length ? options.labels[i] : "");
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                // Changing year or month resets the day to 1 here, so 31 March moved to February
                // gives 1 February, while the library keeps the day and clamps it to the new
                // month's last day.
                if (field == Calendar.YEAR || field == Calendar.MONTH) picked.set(Calendar.DAY_OF_MONTH, 1);
                picked.set(field, field == Calendar.YEAR ? FIRST_YEAR + newVal : field == Calendar.DAY_OF_MONTH ? newVal + 1 : newVal);
                refresh();
            });
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) continue;
            int field = FIELDS[i];
            int first = field == Calendar.YEAR ? FIRST_YEAR : field == Calendar.MONTH || field == Calendar.DAY_OF_MONTH ? 1 : 0;
            int count = field == Calendar.YEAR ? LAST_YEAR - FIRST_YEAR + 1 : field == Calendar.MONTH ? 12
                    : field == Calendar.DAY_OF_MONTH ? picked.getActualMaximum(Calendar.DAY_OF_MONTH) : field == Calendar.HOUR_OF_DAY ? 24 : 60;
            String[] values = new String[count];
            for (int v = 0; v < count; v++) values[v] = String.valueOf(first + v);
            int value = picked.get(field);
            setValues(wheels[i], values, field == Calendar.YEAR ? value - FIRST_YEAR : field == Calendar.DAY_OF_MONTH ? value - 1 : value);
        }
    }

    @Override
    protected void onSubmit(View submitView) {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(picked.getTime(), submitView);
    }
}
