// Stand-in for the com.bigkoo picker view library: a bottom dialog of date/time number wheels.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    private TimePickerView(final Builder builder) {
        Context context = builder.context;
        // The picker here is always a Dialog pinned to the bottom of the window. The library's
        // picker instead shows as an overlay added to the activity's decor view, unless it is
        // asked to be a dialog.
        dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.titleBarBackground);
        Button cancel = titleButton(context, builder.cancelText, builder.titleBarTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        titleBar.addView(cancel);
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleBarTextColor);
        title.setGravity(Gravity.CENTER);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F));
        Button submit = titleButton(context, context.getText(android.R.string.ok), builder.titleBarTextColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the submit button as its view here, whereas the library passes
                // the view that was handed to show(View).
                builder.listener.onTimeSelect(selectedDate(), v);
                dialog.dismiss();
            }
        });
        titleBar.addView(submit);
        root.addView(titleBar);

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheelPanel = new LinearLayout(context);
        wheelPanel.setGravity(Gravity.CENTER);
        wheelPanel.setBackgroundColor(builder.wheelBackground);
        Calendar now = Calendar.getInstance();
        int[] min = {1900, 1, 1, 0, 0, 0};
        int[] max = {2100, 12, now.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            // Calendar counts months from 0, the wheel from 1.
            wheel.setValue(now.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            wheels[i] = wheel;
            if (builder.type[i]) {
                wheelPanel.addView(wheel);
                TextView label = new TextView(context);
                label.setText(builder.labels[i]);
                wheelPanel.addView(label);
            }
        }
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
                wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        wheels[0].setOnValueChangedListener(dayRange);
        wheels[1].setOnValueChangedListener(dayRange);
        root.addView(wheelPanel);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static Button titleButton(Context context, CharSequence text, int textColor) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTextColor(textColor);
        return button;
    }

    private Date selectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        for (int i = 0; i < FIELDS.length; i++) {
            calendar.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        }
        return calendar.getTime();
    }

    public void show() {
        dialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private CharSequence cancelText;
        private CharSequence titleText;
        private String[] labels = {"", "", "", "", "", ""};
        private int titleBarTextColor = Color.BLACK;
        private int titleBarBackground = Color.LTGRAY;
        private int wheelBackground = Color.WHITE;
        private int dividerColor = Color.LTGRAY;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            cancelText = context.getText(android.R.string.cancel);
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleBarTextColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBarBackground = color;
            return this;
        }

        public Builder setBgColor(int color) {
            wheelBackground = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
            labels = new String[]{year, month, day, hours, minutes, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
