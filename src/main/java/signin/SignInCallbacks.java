/*
 * Extends Api.Client with disconnect and delivery of a zae response.
 */
package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.internal.zae;

public interface SignInCallbacks extends Api.Client {
    void disconnect();

    void deliverResponse(zae response);
}
