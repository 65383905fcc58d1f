// Stand-in for the com.scwang smart refresh library: a footer with a spinner shown while loading more.
package com.scwang.smartrefresh.layout.b;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.a.d;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class b extends FrameLayout implements d {
    private final ProgressBar spinner;
    private SpinnerStyle spinnerStyle;

    public b(Context context) {
        super(context);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        spinner = new ProgressBar(context);
        spinner.setVisibility(INVISIBLE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Sets how the footer moves (see SpinnerStyle). */
    public b a(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void setLoading(boolean loading) {
        spinner.setVisibility(loading ? VISIBLE : INVISIBLE);
    }
}
