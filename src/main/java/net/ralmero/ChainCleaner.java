package net.ralmero;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import sa.ChainCleanerProvider;

/**
 * Implementations return the ordered chain ending at a trusted certificate or throw
 * SSLPeerUnverifiedException.
 */
public abstract class ChainCleaner {
    public abstract List<Certificate> clean(List<Certificate> list, String str) throws SSLPeerUnverifiedException;

    public static ChainCleaner forTrustManager(X509TrustManager trustManager) {
        // ChainCleanerProvider.get() decides which implementation is returned.
        return ChainCleanerProvider.get().buildChainCleaner(trustManager);
    }
}
