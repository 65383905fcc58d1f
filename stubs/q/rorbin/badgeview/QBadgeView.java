// Stand-in for the q.rorbin badge library: a badge over a corner of its target.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shape = new RectF();
    private final Rect container = new Rect();
    private final Rect bounds = new Rect();
    private View target;
    private String text;
    private int gravity = Gravity.END | Gravity.TOP;
    private float padding;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        strokePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(11));
        padding = dp(5);
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View target) {
        this.target = target;
        // In the parent's overlay: the view tree and its ids stay as they are.
        ViewGroup parent = (ViewGroup) target.getParent();
        // The library instead moves the target into a container view that it puts in the target's
        // place.
        parent.getOverlay().add(this);
        // Drawing without hardware acceleration skips the overlay of a layout that draws nothing itself.
        parent.setWillNotDraw(false);
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                place();
            }
        });
        place();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDp) {
        textPaint.setTextSize(isDp ? dp(size) : size);
        place();
        return this;
    }

    @Override
    public Badge stroke(int color, float width, boolean isDp) {
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(isDp ? dp(width) : width);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDp) {
        this.padding = isDp ? dp(padding) : padding;
        place();
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        animate().cancel();
        setAlpha(1F);
        setVisibility(VISIBLE);
        place();
        return this;
    }

    @Override
    public Badge hide(boolean animate) {
        // Here the animated hide is a 200 ms fade; the library's animated hide plays its own
        // explosion-style effect.
        if (animate) {
            animate().alpha(0F).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            });
        } else {
            setVisibility(GONE);
        }
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) {
            backgroundPaint.setShadowLayer(dp(1), 0, dp(1), 0x55000000);
        } else {
            backgroundPaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    private void place() {
        if (target == null || text == null) return;
        int width;
        int height;
        if (text.isEmpty()) {
            width = height = (int) (2 * padding);
        } else {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            height = (int) (metrics.descent - metrics.ascent + 2 * padding);
            width = Math.max(height, (int) (textPaint.measureText(text) + 2 * padding));
        }
        container.set(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        Gravity.apply(gravity, width, height, container, bounds, target.getLayoutDirection());
        layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null) return;
        float inset = strokePaint.getStrokeWidth() / 2;
        shape.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float radius = shape.height() / 2;
        canvas.drawRoundRect(shape, radius, radius, backgroundPaint);
        if (strokePaint.getStrokeWidth() > 0) canvas.drawRoundRect(shape, radius, radius, strokePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(text, getWidth() / 2F, getHeight() / 2F - (metrics.ascent + metrics.descent) / 2, textPaint);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
