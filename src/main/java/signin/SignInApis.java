/*
 * Builds the public sign-in Api and an internal Api in a static initializer, each pairing a client
 * builder with its own ClientKey, plus profile and email scopes. The internal Api uses
 * StubSignInClientBuilder, whose buildClient always throws, so only the public Api can yield
 * clients.
 */
package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public abstract class SignInApis {
    public static final Api signInInternalApi;
    /**
     * A builder for internal sign-in clients.
     */
    public static final Api.AbstractClientBuilder internalClientBuilder;
    public static final Api.ClientKey signInClientKey;
    public static final Api.ClientKey internalClientKey;
    /**
     * A builder for external clients.
     */
    public static final Api.AbstractClientBuilder signInClientBuilder;
    public static final Scope profileScope;
    public static final Scope emailScope;
    public static final Api signInApi;

    static {
        // Keys and builders are created before the Api objects that take them, so neither Api
        // receives a null.
        signInClientKey = new Api.ClientKey();
        internalClientKey = new Api.ClientKey();
        signInClientBuilder = new SignInClientBuilder();
        internalClientBuilder = new StubSignInClientBuilder();
        profileScope = new Scope("profile");
        emailScope = new Scope("email");
        signInApi = new Api("SignIn.API", signInClientBuilder, signInClientKey);
        signInInternalApi = new Api("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
    }

}
