/*
 * Rebuilds a TLS certificate chain from the server's leaf up to a trusted certificate, dropping
 * any sent certificates that are not on that path. At each step clean first asks the
 * TrustRootIndex for a trusted issuer of the newest link, and otherwise searches the rest of the
 * sent chain for a signer. isSignedBy is the name-and-signature check used both for that search
 * and for the self-signed test. Certificates taken from the sent chain are removed, so none is
 * used twice.
 */
package net.ralmero;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.TrustRootIndex;

public final class BasicChainCleaner extends ChainCleaner {
    public final TrustRootIndex issuerLookup;

    public BasicChainCleaner(TrustRootIndex issuerLookup) {
        this.issuerLookup = issuerLookup;
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // The ArrayDeque is a working copy, so signers can be removed without touching the
        // caller's list; removeFirst throws NoSuchElementException on an empty chain.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;
        // At most 9 links are followed before the chain is rejected.
        for (int step = 0; step < 9; step++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trustedCert = this.issuerLookup.findByIssuerAndSignature(toVerify);
            if (trustedCert != null) {
                // A leaf that is itself the trusted certificate is not appended a second time.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // A self-signed trusted certificate ends the chain.
                if (isSignedBy(trustedCert, trustedCert)) {
                    return result;
                }
                foundTrustedCertificate = true;
            } else {
                // Example: for [leaf, intermediate, extra] with only the root indexed, step 0
                // finds intermediate here, and step 1 gets the root from the index and returns
                // [leaf, intermediate, root], discarding extra.
                Iterator<Certificate> iterator = queue.iterator();
                X509Certificate signingCert;
                do {
                    if (!iterator.hasNext()) {
                        if (!foundTrustedCertificate) {
                            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed "
                                    + toVerify);
                        }
                        // A chain that stops at a trusted certificate which is not self-signed is
                        // still accepted.
                        return result;
                    }
                    signingCert = (X509Certificate) iterator.next();
                } while (!isSignedBy(toVerify, signingCert));
                iterator.remove();
                result.add(signingCert);
            }
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    public final boolean isSignedBy(X509Certificate toVerify, X509Certificate signingCert) {
        // Names are compared first, so the costly signature check runs only for certificates that
        // could be the issuer.
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }
        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException unused) {
            return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other == this || ((other instanceof BasicChainCleaner) && ((BasicChainCleaner) other).issuerLookup.equals(this.issuerLookup));
    }

    @Override
    public int hashCode() {
        return this.issuerLookup.hashCode();
    }
}
