/*
 * Client builder for the internal sign-in API that never returns a client. buildClient passes the
 * options to n_2.a, reads SignInClientImpl.M, and then executes throw null, which raises a
 * NullPointerException for every caller.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.amap.api.col._3sl.n_2;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class StubSignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        n_2.a(apiOptions);
        // Loads SignInClientImpl; building internal clients always fails.
        int ignored = SignInClientImpl.M;
        throw null;
    }
}
