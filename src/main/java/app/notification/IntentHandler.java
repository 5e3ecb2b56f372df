package app.notification;

import android.content.Intent;

/**
 * Receives the system broadcasts that AppServiceHub listens to (see AppServiceHub.dispatch).
 */
public interface IntentHandler {
    void handleStart(Intent intent);

    void handleStop(Intent intent);

    void handleRestart(Intent intent);

    void handleBoot(Intent intent);

    void handleAlarm(Intent intent);

    void handleUpdate(Intent intent);

    void handleCancel(Intent intent);

    void handleSync(Intent intent);
}
