/*
 * Mutable holder for one integer progress value, starting at 0.
 */
package app.ota;

public class ProgressHolder {
    public int progress = 0;

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
