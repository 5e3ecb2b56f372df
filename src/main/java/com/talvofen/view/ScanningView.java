/*
 * Fills the view with a translucent mask outside a centred square, marks the square's four
 * corners, and sweeps a bar down it. Each onDraw advances the sweep and schedules the next frame,
 * so it animates for as long as the view keeps drawing.
 */
package com.talvofen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * QR scan frame: a square in the middle with corner marks and a scan line that moves down it.
 */
public class ScanningView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final Rect line = new Rect();
    private Bitmap scanLine;
    private float progress;

    public ScanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanLineBitmap(Bitmap bitmap) {
        scanLine = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The square is two thirds of the shorter side. On a 1080x1920 view that gives side 720,
        // left 180 and top 600.
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        frame.set(left, top, left + side, top + side);
        paint.setColor(0x80000000);
        // Four rectangles (above, below, left, right) cover everything outside the frame with
        // black at half alpha.
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        paint.setColor(Color.WHITE);
        // Each corner mark is two bars c long and w thick. For a 720 px side, c is 72 and w is 6.
        int c = side / 10, w = 6;
        // Horizontal bars: the x values pick the left and right corners, and the y values pick the
        // top edge and bottom edge minus the bar's thickness.
        for (int x : new int[]{frame.left, frame.right - c}) {
            for (int y : new int[]{frame.top, frame.bottom - w}) canvas.drawRect(x, y, x + c, y + w, paint);
        }
        // Vertical bars on the same four corners, so each corner forms an L.
        for (int x : new int[]{frame.left, frame.right - w}) {
            for (int y : new int[]{frame.top, frame.bottom - c}) canvas.drawRect(x, y, x + w, y + c, paint);
        }
        // The line is 8 px tall and travels from frame.top to frame.bottom - 8, so it never leaves
        // the square.
        int y = frame.top + (int) (progress * (side - 8));
        line.set(frame.left, y, frame.right, y + 8);
        if (scanLine != null) {
            canvas.drawBitmap(scanLine, null, line, null);
        } else {
            canvas.drawRect(line, paint);
        }
        // Adding 0.01 per frame and wrapping at 1 gives about 100 frames per sweep, roughly 1.6 s
        // at one frame every 16 ms.
        progress = (progress + 0.01f) % 1f;
        postInvalidateDelayed(16);
    }
}
