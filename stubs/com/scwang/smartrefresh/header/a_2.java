// Stand-in for the com.scwang smart refresh library: a header with a spinner, optionally over a curved wave.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.a.e;

public class a_2 extends FrameLayout implements e {
    private final ProgressBar spinner;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private boolean showWave = true;

    public a_2(Context context) {
        super(context);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        setWillNotDraw(false);
        wavePaint.setColor(Color.LTGRAY);
        spinner = new ProgressBar(context);
        spinner.setVisibility(INVISIBLE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Whether a curved wave is drawn behind the spinner. */
    public a_2 a(boolean showWave) {
        this.showWave = showWave;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        spinner.setVisibility(refreshing ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showWave) {
            int width = getWidth();
            int height = getHeight();
            wavePath.reset();
            wavePath.lineTo(width, 0);
            wavePath.lineTo(width, height / 2F);
            wavePath.quadTo(width / 2F, height * 1.5F, 0, height / 2F);
            wavePath.close();
            canvas.drawPath(wavePath, wavePaint);
        }
    }
}
