/*
 * Abstract cleaner that turns a peer chain and a hostname into a trusted path. The static factory
 * instead returns OkHttp's own CertificateChainCleaner, built by the current Platform for the
 * given trust manager.
 */
package net.ralmero;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.tls.CertificateChainCleaner;

public abstract class ChainCleaner {
    public abstract List<Certificate> clean(List<Certificate> list, String str) throws SSLPeerUnverifiedException;

    public static CertificateChainCleaner forTrustManager(X509TrustManager trustManager) {
        // Platform.get() decides which implementation is returned.
        return Platform.get().buildCertificateChainCleaner(trustManager);
    }
}
