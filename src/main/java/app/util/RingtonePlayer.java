/*
 * Plays the default ringtone and stops it again. The ringtone field is guarded by the object's
 * lock and holds at most one playing instance.
 */
package app.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;

/** The phone's ringtone, looped while the watch is looking for the phone. */
public class RingtonePlayer {
    private static final RingtonePlayer instance = new RingtonePlayer();
    private Ringtone ringtone;

    public static RingtonePlayer getInstance() {
        return instance;
    }

    public synchronized void play(Context context) {
        // Calling play again while the tone is playing is ignored.
        if (ringtone != null && ringtone.isPlaying()) {
            return;
        }
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (ringtone == null) {
            return;
        }
        // Looping needs API 28. On older versions the tone plays once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ringtone.setLooping(true);
        }
        ringtone.play();
    }

    public synchronized void stop() {
        if (ringtone != null) {
            ringtone.stop();
            // Clearing the field makes the next play fetch a fresh ringtone.
            ringtone = null;
        }
    }
}
