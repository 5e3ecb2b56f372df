/*
 * Api options for sign-in whose equality and hashing depend only on the four boolean fields;
 * constant nulls sit in place of the string and Long fields. Because the constructor fixes every
 * field, any two instances compare equal and share a hash code.
 */
package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.signin.zaf;

public final class SignInOptions implements Api.ApiOptions {
    /**
     * Shared instance built from all-false and all-null arguments.
     */
    public static final SignInOptions DEFAULT_OPTIONS = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    public final boolean requestEmail;
    public final boolean requestProfile;
    public final String serverClientId;
    public final boolean forceCodeExchange;
    public final boolean requestOfflineAccess;
    public final String accountName;
    public final String hostedDomain;
    public final Long issuedAt;
    public final Long expiresAt;

    // Every instance carries the default values; the arguments are ignored.
    public SignInOptions(boolean requestEmail, boolean requestProfile, String serverClientId, boolean forceCodeExchange, String accountName, String hostedDomain, boolean requestOfflineAccess, Long issuedAt, Long expiresAt, zaf unused) {
        this.requestEmail = false;
        this.requestProfile = false;
        this.serverClientId = null;
        this.forceCodeExchange = false;
        this.requestOfflineAccess = false;
        this.accountName = null;
        this.hostedDomain = null;
        this.issuedAt = null;
        this.expiresAt = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        SignInOptions other = (SignInOptions) obj;
        // Each Objects.equal(null, null) term is true, so the result rests on the four boolean
        // comparisons alone; the string and Long fields are never compared.
        return this.requestEmail == other.requestEmail && Objects.equal(null, null) &&
                this.requestProfile == other.requestProfile &&
                Objects.equal(null, null) &&
                Objects.equal(null, null) &&
                Objects.equal(null, null) &&
                Objects.equal(null, null) &&
                this.forceCodeExchange == other.forceCodeExchange &&
                this.requestOfflineAccess == other.requestOfflineAccess;
    }

    @Override
    public final int hashCode() {
        // Nine values are hashed in a fixed order, with the booleans boxed and the other slots
        // null, so objects that are equal by equals get equal hash codes.
        return Objects.hashCode(Boolean.valueOf(this.requestEmail), Boolean.valueOf(this.requestProfile), null, Boolean.valueOf(this.forceCodeExchange), Boolean.valueOf(this.requestOfflineAccess), null, null, null, null);
    }
}
