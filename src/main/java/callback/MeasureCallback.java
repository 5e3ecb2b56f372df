package callback;

/**
 * Told when the loading dialog closes itself after its timeout.
 */
public interface MeasureCallback {
    void onFinish();
}
