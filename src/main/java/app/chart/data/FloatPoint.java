/*
 * Plain pair of float coordinates set by the constructor; both fields stay public and writable
 * afterwards.
 */
package app.chart.data;

public class FloatPoint {
    public float x, y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public float getX() {
        return x;
    }
}
