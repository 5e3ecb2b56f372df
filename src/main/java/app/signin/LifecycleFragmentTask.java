/*
 * Runnable that brings one LifecycleCallback up to the stage its zzb owner reports through zzb.d.
 * It calls f, j, h, k and g in that order, one more call for each stage reached.
 */
package app.signin;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzb;

public final class LifecycleFragmentTask implements Runnable {
    public final zzb owner;
    public final LifecycleCallback callback;
    public final String key;

    public LifecycleFragmentTask(zzb owner, LifecycleCallback lifecycleCallback, String str) {
        this.owner = owner;
        this.callback = lifecycleCallback;
        this.key = str;
    }

    // Replays the lifecycle stages the host has already passed through.
    @Override // java.lang.Runnable
    public final void run() {
        // Stage 1, for example, runs only f; f receives the nested bundle stored under key, or
        // null when zzb.e gives none.
        if (zzb.d(this.owner) > 0) {
            this.callback.f(zzb.e(this.owner) != null ? zzb.e(this.owner).getBundle(this.key) : null);
        }
        if (zzb.d(this.owner) >= 2) {
            this.callback.j();
        }
        if (zzb.d(this.owner) >= 3) {
            this.callback.h();
        }
        if (zzb.d(this.owner) >= 4) {
            this.callback.k();
        }
        if (zzb.d(this.owner) >= 5) {
            this.callback.g();
        }
    }
}
