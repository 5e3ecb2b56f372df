/*
 * Draws a vertical list of strings around a centre line and turns it by one shared scroll
 * position. Touch moves it directly, while a fling and then a snap move it through a Scroller
 * stepped by a posted runnable. Drawing, selection and reporting all find the index by rounding
 * position over item height. Looping wraps indices modulo the item count; otherwise the position
 * is clamped between the first and last item. When motion ends, the position is aligned to the
 * chosen item, and the listener hears the index only if it differs from the last one reported.
 */
package com.talvofen.view.looview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.talvofen.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the item at the centre line is the selected one. Drag or fling to turn it; it
 * settles on an item and then reports the item's index.
 */
public class LoopView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Holds a copy of the caller's list, filled by setItems.
     */
    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    /**
     * itemHeight is textSize times lineSpace. For example, 18 sp at scaledDensity 3 is 54 px, and
     * with lineSpace 2 an item is 108 px.
     */
    private float itemHeight;
    private float textSize;
    private float outerTextSize;
    private float lineSpace;
    private final float scaleX;
    /**
     * Always odd and at least 3, so the same number of items shows above and below the centre.
     */
    private final int visibleCount;
    private int centerTextColor;
    private int outerTextColor;
    private int dividerColor;
    private boolean dividerVisible = true;
    private boolean loop;
    /** Scroll position in pixels: item i is at the centre line when pos == i * itemHeight. */
    private float pos;
    private float lastY;
    /**
     * Tells the settle runnable what to do when the scroller stops: snap after a fling, or report
     * after a snap.
     */
    private boolean flinging;
    /**
     * Starts at -1, so the first settled index, even 0, is reported unless setCurrentPosition set
     * it first.
     */
    private int reported = -1;
    private VelocityTracker velocity;
    private OnItemSelectedListener listener;

    /**
     * Advances the scroller and redraws every 16 ms until it finishes. A finished fling then
     * starts a short snap scroll, which posts this runnable again; a finished snap reports the
     * selection.
     */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                pos = scroller.getCurrY();
                invalidate();
                postDelayed(this, 16);
            } else if (flinging) {
                snap();
            } else {
                notifySelected();
            }
        }
    };

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity makes the default text size follow the user's font scale.
        float density = getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoopView);
        textSize = a.getDimension(R.styleable.LoopView_awv_textsize, 18 * density);
        outerTextSize = a.getDimension(R.styleable.LoopView_awv_outerTextSize, textSize * 0.8f);
        lineSpace = a.getFloat(R.styleable.LoopView_awv_lineSpace, 2f);
        itemHeight = textSize * lineSpace;
        centerTextColor = a.getColor(R.styleable.LoopView_awv_centerTextColor, 0xFF313131);
        outerTextColor = a.getColor(R.styleable.LoopView_awv_outerTextColor, 0xFFAFAFAF);
        dividerColor = a.getColor(R.styleable.LoopView_awv_dividerTextColor, 0xFFC5C5C5);
        // OR-ing with 1 rounds even counts up to odd: 6 becomes 7 and 7 stays 7. 1 or 2 become 3
        // through the max.
        visibleCount = Math.max(3, a.getInt(R.styleable.LoopView_awv_itemsVisibleCount, 7) | 1);
        loop = a.getBoolean(R.styleable.LoopView_awv_isLoop, true);
        scaleX = a.getFloat(R.styleable.LoopView_awv_scaleX, 1f);
        int init = a.getInt(R.styleable.LoopView_awv_initialPosition, 0);
        a.recycle();
        // The initial position is applied before any items exist and is not range-checked here.
        pos = init * itemHeight;
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // The index is read after the list is replaced, so it is computed against the new size.
        // With the centre at index 7 and a new list of 5, looping gives 2 (7 mod 5) and
        // non-looping gives 4. An empty list gives 0.
        int index = Math.min(getSelectedItem(), Math.max(items.size() - 1, 0));
        pos = index * itemHeight;
        invalidate();
    }

    public void setInitPosition(int position) {
        setCurrentPosition(position);
    }

    /** Positions outside the items are ignored. */
    public void setCurrentPosition(int position) {
        // With no items, any non-negative position is accepted.
        if (position < 0 || (!items.isEmpty() && position >= items.size())) {
            return;
        }
        scroller.forceFinished(true);
        pos = position * itemHeight;
        // Marking the position as already reported keeps a programmatic move from firing the
        // listener when the view next settles there.
        reported = position;
        invalidate();
    }

    public int getCurrentPosition() {
        return getSelectedItem();
    }

    /** The index of the item at the centre line. */
    public int getSelectedItem() {
        int n = items.size();
        // Rounds to the nearest item. With itemHeight 108, pos 160 gives 1 and pos 170 gives 2.
        int index = Math.round(pos / itemHeight);
        if (n == 0) {
            // With no items, this is just the rounded position, floored at 0.
            return Math.max(index, 0);
        }
        // floorMod keeps looping indices non-negative, so pos -108 with 5 items gives 4. Without
        // looping, the index is clamped to the first and last item.
        return loop ? Math.floorMod(index, n) : Math.max(0, Math.min(index, n - 1));
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** 0 hides the two lines around the selected item. */
    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void showDividerLine() {
        dividerVisible = true;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setOuterTextColor(int color) {
        outerTextColor = color;
        invalidate();
    }

    /** Sizes in pixels; the item height follows the text size. */
    public void setTextSize(float size) {
        // The index is taken before itemHeight changes, so the same item stays centred afterwards.
        // The outer size scales by the same ratio: going from 54 to 81 turns 43.2 into 64.8.
        int index = getSelectedItem();
        outerTextSize = outerTextSize * size / textSize;
        textSize = size;
        itemHeight = textSize * lineSpace;
        pos = index * itemHeight;
        // A layout pass is requested because the measured height depends on itemHeight.
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpace = multiplier;
        // Reapplies the current size only to recompute itemHeight and re-centre the selected item.
        setTextSize(textSize);
    }

    public void setLoop(boolean loop) {
        // The index is read under the old mode. Turning looping off at pos -108 with 5 items
        // selects 4 and moves pos to 432, so the position never stays outside the non-looping
        // range.
        int index = getSelectedItem();
        this.loop = loop;
        pos = index * itemHeight;
        invalidate();
    }

    public void disableLoop() {
        setLoop(false);
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for room for the visible items, for example 7 x 108 = 756 px, within the parent's
        // limits.
        int h = resolveSize((int) (itemHeight * visibleCount), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f;
        if (dividerVisible && dividerColor != Color.TRANSPARENT) {
            paint.setColor(dividerColor);
            // The two dividers sit half an item above and below the centre line, framing the
            // selected slot.
            canvas.drawLine(0, cy - itemHeight / 2, getWidth(), cy - itemHeight / 2, paint);
            canvas.drawLine(0, cy + itemHeight / 2, getWidth(), cy + itemHeight / 2, paint);
        }
        int n = items.size();
        if (n == 0) {
            return;
        }
        // base is the nearest item and frac is the leftover offset within half an item. With pos
        // 130 and itemHeight 108, base is 1 and frac is 22, so item 1 is drawn 22 px above centre.
        int base = Math.round(pos / itemHeight);
        float frac = pos - base * itemHeight;
        int half = visibleCount / 2;
        for (int k = -half; k <= half; k++) {
            int index = base + k;
            if (loop) {
                index = Math.floorMod(index, n);
            } else if (index < 0 || index >= n) {
                continue;
            }
            float y = cy + k * itemHeight - frac;
            // Only the item within half an item of the centre line gets the centre colour and
            // size.
            boolean center = Math.abs(y - cy) < itemHeight / 2;
            paint.setColor(center ? centerTextColor : outerTextColor);
            paint.setTextSize(center ? textSize : outerTextSize);
            paint.setTextScaleX(scaleX);
            // Shifting by minus half of ascent plus descent centres the glyphs vertically on y
            // instead of using y as the baseline.
            canvas.drawText(items.get(index), cx, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not consumed and pass to the parent.
        if (items.isEmpty()) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending settle and running scroll, so the finger takes
                // over at the current position.
                removeCallbacks(settle);
                scroller.forceFinished(true);
                lastY = event.getY();
                // Stops a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises pos, which brings later items to the centre. Without
                // looping, the position stays between the first and last item.
                pos = clamp(pos + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                // Negated so an upward fling is positive, matching the direction in which pos
                // grows.
                int vy = (int) -velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                // Releases slower than 300 px/s only snap to the nearest item.
                if (Math.abs(vy) > 300) {
                    // When looping, the bounds are plus and minus half of Integer.MAX_VALUE, which
                    // leaves the fling effectively unbounded. Otherwise the fling stays between
                    // the first item and the last item's position.
                    int max = loop ? Integer.MAX_VALUE / 2 : (int) ((items.size() - 1) * itemHeight);
                    scroller.fling(0, (int) pos, 0, vy, 0, 0, loop ? -max : 0, max);
                    flinging = true;
                    post(settle);
                } else {
                    snap();
                }
                break;
        }
        return true;
    }

    private float clamp(float p) {
        return loop ? p : Math.max(0, Math.min(p, (items.size() - 1) * itemHeight));
    }

    private void snap() {
        flinging = false;
        // Targets the nearest item's exact position. With pos 250 and itemHeight 108, the target
        // is 216, reached by a -34 px scroll over 200 ms.
        int target = (int) (Math.round(pos / itemHeight) * itemHeight);
        scroller.startScroll(0, (int) pos, 0, target - (int) pos, 200);
        // Truncated to match the integer start position given to the scroller.
        pos = (int) pos;
        post(settle);
    }

    private void notifySelected() {
        int index = getSelectedItem();
        // Aligns pos exactly to the item, and when looping also brings it back into range. pos
        // -108 with 5 items becomes 432, so the position does not drift without limit over many
        // turns.
        pos = index * itemHeight;
        // Reports only a change, so settling again on the same item stays silent.
        if (index != reported) {
            reported = index;
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
        invalidate();
    }
}
