/*
 * Runnable that brings one LifecycleCallback up to the stage its zzd owner reports through zzd.f.
 * It calls f, j, h, k and g in that order, one more call for each stage reached.
 */
package app.signin;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;

public final class LifecycleActivityTask implements Runnable {
    public final zzd owner;
    public final LifecycleCallback callback;
    public final String key;

    public LifecycleActivityTask(zzd owner, LifecycleCallback lifecycleCallback, String str) {
        this.owner = owner;
        this.callback = lifecycleCallback;
        this.key = str;
    }

    // Replays the lifecycle stages the host has already passed through.
    @Override // java.lang.Runnable
    public final void run() {
        // Stage 3, for example, runs f, j and h and skips k and g; f receives the nested bundle
        // stored under key, or null when zzd.g gives none.
        if (zzd.f(this.owner) > 0) {
            this.callback.f(zzd.g(this.owner) != null ? zzd.g(this.owner).getBundle(this.key) : null);
        }
        if (zzd.f(this.owner) >= 2) {
            this.callback.j();
        }
        if (zzd.f(this.owner) >= 3) {
            this.callback.h();
        }
        if (zzd.f(this.owner) >= 4) {
            this.callback.k();
        }
        if (zzd.f(this.owner) >= 5) {
            this.callback.g();
        }
    }
}
