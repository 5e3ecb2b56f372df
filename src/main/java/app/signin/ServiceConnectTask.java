/*
 * Runs the connection result that ClientConnectionListener.a posted. On failure the result goes to
 * the listener's g entry. On success the listener is marked signed in and either resumes its
 * pending request or calls the client directly with a null accessor.
 */
package app.signin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.a_2.f_2;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.g;

public final class ServiceConnectTask implements Runnable {
    public final ClientConnectionListener owner;
    public final ConnectionResult result;

    public ServiceConnectTask(ClientConnectionListener owner, ConnectionResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        g apiState = (g) GoogleApiManager.y(this.owner.manager).get(ClientConnectionListener.getApiKey(this.owner));
        // Without an entry for the listener's ApiKey the result is ignored entirely, success
        // included.
        if (apiState == null) {
            return;
        }
        if (!this.result.F()) {
            apiState.H(this.result, null);
            return;
        }
        ClientConnectionListener.setSignedIn(this.owner, true);
        if (ClientConnectionListener.getClient(this.owner).o()) {
            ClientConnectionListener.resumeSignIn(this.owner);
            return;
        }
        try {
            f_2 client = ClientConnectionListener.getClient(this.owner);
            client.e(null, ClientConnectionListener.getClient(this.owner).d());
        } catch (SecurityException e) {
            ClientConnectionListener.getClient(this.owner).f("Failed to get service from broker.");
            apiState.H(new ConnectionResult(10), null);
        }
    }
}
