/*
 * Ties one client and ApiKey to a GoogleApiManager. A connection result passed to a is posted as a
 * ServiceConnectTask, which marks signedIn on success, while onSignInSuccess separately stores the
 * accessor and scopes. sendSignInRequest calls client.e only once both have happened, so either
 * may come first. Failures and suspensions go to the g entry looked up by apiKey.
 */
package app.signin;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.a_2.f_2;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.g;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.a_2.c_2;

import java.util.Set;

public final class ClientConnectionListener implements c_2, SignInListener {
    public final GoogleApiManager manager;
    public final ApiKey apiKey;
    public IAccountAccessor accountAccessor;
    public final f_2 client;
    public boolean signedIn;
    public Set scopes;

    public ClientConnectionListener(GoogleApiManager manager, f_2 client, ApiKey api) {
        this.manager = manager;
        this.accountAccessor = null;
        this.scopes = null;
        this.signedIn = false;
        this.client = client;
        this.apiKey = api;
    }

    public static f_2 getClient(ClientConnectionListener clientConnectionListener) {
        return clientConnectionListener.client;
    }

    public static ApiKey getApiKey(ClientConnectionListener clientConnectionListener) {
        return clientConnectionListener.apiKey;
    }

    public static void setSignedIn(ClientConnectionListener clientConnectionListener, boolean z) {
        clientConnectionListener.signedIn = true;
    }

    public static void resumeSignIn(ClientConnectionListener clientConnectionListener) {
        clientConnectionListener.sendSignInRequest();
    }

    @Override
    public final void a(ConnectionResult result) {
        // Handling moves into a ServiceConnectTask posted through the object n returns, not done
        // on this call.
        GoogleApiManager.n(this.manager).post(new ServiceConnectTask(this, result));
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // When y's lookup for apiKey gives null, the failure is dropped.
        g apiState = (g) GoogleApiManager.y(this.manager).get(this.apiKey);
        if (apiState != null) {
            apiState.I(result);
        }
    }

    @Override
    public final void onSignInSuccess(IAccountAccessor accessor, Set scopes) {
        // sendSignInRequest needs both values, so a missing one is logged and turned into a
        // failure with code 4 instead.
        if (accessor == null || scopes == null) {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            onConnectionFailed(new ConnectionResult(4));
            return;
        }
        this.accountAccessor = accessor;
        this.scopes = scopes;
        sendSignInRequest();
    }

    @Override
    public final void onConnectionSuspended(int i) {
        g apiState = (g) GoogleApiManager.y(this.manager).get(this.apiKey);
        if (apiState != null) {
            // If M is true for the entry, the suspension becomes a failure with code 17; otherwise
            // the cause i goes to m.
            if (g.M(apiState)) {
                apiState.I(new ConnectionResult(17));
            } else {
                apiState.m(i);
            }
        }
    }

    // Requests the remote service only once signed in and an account accessor is known.
    public final void sendSignInRequest() {
        IAccountAccessor accessor;
        // Example: the success task runs before any accessor is stored, so this returns; the later
        // onSignInSuccess stores one and the call goes through.
        if (!this.signedIn || (accessor = this.accountAccessor) == null) {
            return;
        }
        this.client.e(accessor, this.scopes);
    }
}
