/*
 * Redraws the added lines and markers over a flat background on each change, centred on the last
 * moveTo or fit and scaled so the Web Mercator world is 256 dp wide at zoom 0, doubling per zoom
 * level.
 */
package com.talvofen.mapstub;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing part shared by the stand-ins for the Google Maps and AMap map views (neither SDK is
 * served): no tiles, a plain background with the polylines and markers the app added, placed by
 * a Web Mercator projection around the last camera position or bounds.
 */
public class TrackMapView extends FrameLayout {
    /** One polyline: lat/lng pairs, width in px, colour. */
    public static final class Line {
        public final List<double[]> points = new ArrayList<>();
        public float width = 10f;
        public int color = Color.BLUE;
    }

    public final List<Line> lines = new ArrayList<>();
    public final List<double[]> markerPoints = new ArrayList<>();
    public final List<Integer> markerIcons = new ArrayList<>();
    private double[] center;
    private float zoom = 16f;
    private double[] bounds;
    private int boundsPadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TrackMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void addLine(Line line) {
        lines.add(line);
        invalidate();
    }

    /** Returns the marker's point, which {@link #removeMarker} takes back. */
    public double[] addMarker(double lat, double lng, int iconRes) {
        double[] point = {lat, lng};
        markerPoints.add(point);
        markerIcons.add(iconRes);
        invalidate();
        return point;
    }

    public void removeMarker(double[] point) {
        int i = markerPoints.indexOf(point);
        if (i < 0) return;
        markerPoints.remove(i);
        markerIcons.remove(i);
        invalidate();
    }

    public void moveTo(double lat, double lng, float zoom) {
        center = new double[]{lat, lng};
        this.zoom = zoom;
        bounds = null;
        invalidate();
    }

    /** south, west, north, east */
    public void fit(double[] bounds, int padding) {
        this.bounds = bounds;
        boundsPadding = padding;
        invalidate();
    }

    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFE9EFE6);
        int w = getWidth(), h = getHeight();
        double scale = 256 * getResources().getDisplayMetrics().density * Math.pow(2, zoom);
        double cx, cy;
        if (bounds != null) {
            double dx = x(bounds[3]) - x(bounds[1]), dy = y(bounds[0]) - y(bounds[2]);
            double room = Math.max(Math.min(w, h) / 2.0, Math.min(w, h) - 2 * boundsPadding);
            // Only the larger span is fitted, into a square on the shorter side less padding; a
            // one-point box keeps the zoom scale.
            if (dx > 0 || dy > 0) scale = room / Math.max(dx, dy);
            cx = (x(bounds[1]) + x(bounds[3])) / 2;
            cy = (y(bounds[0]) + y(bounds[2])) / 2;
        } else if (center != null) {
            cx = x(center[1]);
            cy = y(center[0]);
        } else {
            // Before any moveTo or fit, only the background is drawn, where a real map shows its
            // default camera.
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Line line : lines) {
            paint.setColor(line.color);
            paint.setStrokeWidth(line.width);
            float[] last = null;
            for (double[] p : line.points) {
                float[] q = {(float) (w / 2f + (x(p[1]) - cx) * scale), (float) (h / 2f + (y(p[0]) - cy) * scale)};
                if (last != null) canvas.drawLine(last[0], last[1], q[0], q[1], paint);
                last = q;
            }
        }
        for (int i = 0; i < markerPoints.size(); i++) {
            double[] p = markerPoints.get(i);
            int px = (int) (w / 2f + (x(p[1]) - cx) * scale), py = (int) (h / 2f + (y(p[0]) - cy) * scale);
            Drawable icon = markerIcons.get(i) == 0 ? null : ContextCompat.getDrawable(getContext(), markerIcons.get(i));
            if (icon == null) continue;
            int iw = Math.max(icon.getIntrinsicWidth(), 1) / 2, ih = Math.max(icon.getIntrinsicHeight(), 1) / 2;
            icon.setBounds(px - iw, py - ih, px + iw, py + ih);
            icon.draw(canvas);
        }
    }
}
