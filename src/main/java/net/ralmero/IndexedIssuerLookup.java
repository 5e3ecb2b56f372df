/*
 * Trust index that holds CA certificates grouped by subject name and answers which trusted
 * certificate signed a given one. The constructor buckets certificates by subject, keeping
 * insertion order and collapsing duplicates. findByIssuerAndSignature takes the bucket for the
 * certificate's issuer name and returns the first candidate whose public key verifies its
 * signature, or null.
 */
package net.ralmero;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class IndexedIssuerLookup implements TrustRootIndex {
    public final Map<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap<>();

    public IndexedIssuerLookup(X509Certificate... caCerts) {
        for (X509Certificate cert : caCerts) {
            X500Principal subject = cert.getSubjectX500Principal();
            Set<X509Certificate> subjectCerts = this.certsBySubject.get(subject);
            if (subjectCerts == null) {
                subjectCerts = new LinkedHashSet<>(1);
                this.certsBySubject.put(subject, subjectCerts);
            }
            subjectCerts.add(cert);
        }
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate toVerify) {
        X500Principal issuer = toVerify.getIssuerX500Principal();
        Set<X509Certificate> possibleCerts = this.certsBySubject.get(issuer);
        if (possibleCerts == null) {
            return null;
        }
        // Several CA certificates can share a subject; only the signature check chooses among
        // them, in the order they were passed in.
        for (X509Certificate likelyCaCert : possibleCerts) {
            PublicKey publicKey = likelyCaCert.getPublicKey();
            try {
                // Any exception, not only a signature failure, just moves on to the next
                // candidate.
                toVerify.verify(publicKey);
                return likelyCaCert;
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash depend only on the indexed map, so two lookups built from the same
        // certificates are equal.
        return other == this || ((other instanceof IndexedIssuerLookup) && ((IndexedIssuerLookup) other).certsBySubject.equals(this.certsBySubject));
    }

    @Override
    public int hashCode() {
        return this.certsBySubject.hashCode();
    }
}
