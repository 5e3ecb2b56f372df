/*
 * Callbacks delivering a sport record, its per-metric sample series as raw lists whose element
 * types only the caller fixes, and two five-int aggregates, onSummary and onTotals.
 */
package device.callback;

import com.talvofen.protocol.model.record.SportRecord;

import java.util.List;

public interface SportRecordListener {

    void onSegments(List data);

    void onLaps(List data);

    void onRoutes(List data);

    void onPauses(List data);

    void onDistances(List data);

    void onRecord(SportRecord record);

    void onSummary(int data, int arg2, int arg3, int arg4, int arg5);

    void onHeartRates(List data);

    void onSpeeds(List data);

    void onCadences(List data);

    void onAltitudes(List data);

    void onSplits(List data);

    void onTotals(int data, int arg2, int arg3, int arg4, int arg5);
}
