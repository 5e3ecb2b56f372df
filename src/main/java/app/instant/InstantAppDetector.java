/*
 * Reports whether the app runs as an instant app, caching the answer per application context
 * across calls.
 */
package app.instant;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public abstract class InstantAppDetector {

  public static Context cachedContext;

  public static Boolean cachedInstantApp;

  public static synchronized boolean isInstantApp2(Context context) {
    // Compute and cache value if applicationContext changed
    Context applicationContext = context.getApplicationContext();
    if (cachedContext == null || cachedInstantApp == null || cachedContext != applicationContext) {
      cachedInstantApp = null;
      // From Android O the package manager answers directly; earlier releases are judged by
      // whether the instant-apps runtime class can be loaded.
      if (PlatformVersion.isAtLeastO()) {
        cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
      } else {
        try {
          context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
          cachedInstantApp = true;
        } catch (ClassNotFoundException e) {
          cachedInstantApp = false;
        }
      }
      cachedContext = applicationContext;
    }
    // Never null here, because every path above assigns a value before it is unboxed.
    return cachedInstantApp;
  }
}
