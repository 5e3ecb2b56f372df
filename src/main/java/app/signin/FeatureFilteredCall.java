/*
 * Abstract FeatureCall whose subclasses decide, for a given g, whether the call is supported and
 * which Feature objects it requires.
 */
package app.signin;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.g;

public abstract class FeatureFilteredCall extends FeatureCall {
    public FeatureFilteredCall(int i) {
        super(i);
    }

    public abstract boolean isSupported(g apiState);

    public abstract Feature[] getRequiredFeatures(g apiState);
}
