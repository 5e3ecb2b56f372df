/*
 * Checks, as a HostnameVerifier, that a TLS peer certificate was issued for the host being
 * connected to. verify takes the session's first peer certificate, and matchesCertificate compares
 * IP-literal hosts against IP-address subject alternative names and all other hosts against DNS
 * names. DNS names go through matchesPattern for wildcard rules. Only subject alternative names
 * are consulted, never the subject common name.
 */
package net.ralmero;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

public final class HostnameMatcher implements HostnameVerifier {
    public static final HostnameMatcher instance = new HostnameMatcher();

    public boolean matchesPattern(String host, String pattern) {
        String host2;
        if (host == null || host.length() == 0 || host.startsWith(".") || host.endsWith("..") || pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
            return false;
        }
        // Both sides are made absolute with a trailing dot, so "example.com" and "example.com."
        // match each other.
        if (!host.endsWith(".")) {
            host2 = host + '.';
        } else {
            host2 = host;
        }
        if (!pattern.endsWith(".")) {
            pattern = pattern + '.';
        }
        // Only the pattern is lowercased here; verifyDnsNames lowercases the host before calling.
        String pattern3 = pattern.toLowerCase(Locale.US);
        if (!pattern3.contains("*")) {
            return host2.equals(pattern3);
        }
        // A wildcard counts only as the whole first label: the pattern needs the "*." prefix, no
        // other '*' (char 42), and a host at least as long as itself.
        if (!pattern3.startsWith("*.") || pattern3.indexOf(42, 1) != -1 || host2.length() < pattern3.length() || "*.".equals(pattern3)) {
            return false;
        }
        String suffix = pattern3.substring(1);
        if (!host2.endsWith(suffix)) {
            return false;
        }
        int suffixStartIndexInHost = host2.length() - suffix.length();
        return suffixStartIndexInHost <= 0 || host2.lastIndexOf(46, suffixStartIndexInHost + (-1)) == -1;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String host, SSLSession session) {
        try {
            // An unverified peer makes getPeerCertificates throw SSLPeerUnverifiedException, an
            // SSLException, which yields false.
            Certificate[] certificates = session.getPeerCertificates();
            return matchesCertificate(host, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean matchesCertificate(String host, X509Certificate certificate) {
        if (Util.verifyAsIpAddress(host)) {
            return verifyIpAddress(host, certificate);
        }
        return verifyDnsNames(host, certificate);
    }

    public final boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
        // Type 7 is the iPAddress entry; equalsIgnoreCase lets hex IPv6 text match in either case.
        List<String> altNames = subjectAltNamesOfType(certificate, 7);
        int altNameCount = altNames.size();
        for (int i = 0; i < altNameCount; i++) {
            if (ipAddress.equalsIgnoreCase(altNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    public final boolean verifyDnsNames(String host, X509Certificate certificate) {
        String hostName = host.toLowerCase(Locale.US);
        // Type 2 is the dNSName entry; the first matching pattern returns true.
        List<String> altNames = subjectAltNamesOfType(certificate, 2);
        for (String altName : altNames) {
            if (matchesPattern(hostName, altName)) {
                return true;
            }
        }
        return false;
    }

    public static List<String> allSubjectAltNames(X509Certificate certificate) {
        List<String> altIpaNames = subjectAltNamesOfType(certificate, 7);
        List<String> altDnsNames = subjectAltNamesOfType(certificate, 2);
        List<String> result = new ArrayList<>(altIpaNames.size() + altDnsNames.size());
        result.addAll(altIpaNames);
        result.addAll(altDnsNames);
        return result;
    }

    public static List<String> subjectAltNamesOfType(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<List<?>> collection = certificate.getSubjectAlternativeNames();
            // A certificate without the extension yields an immutable empty list, as does a parse
            // failure, so callers must not add to the result.
            if (collection == null) {
                return Collections.emptyList();
            }
            for (List<?> onc : collection) {
                // Entries that are null, have fewer than two elements, or carry a null type or
                // value are skipped instead of failing the whole lookup.
                if (onc != null && onc.size() >= 2) {
                    Integer entryType = (Integer) onc.get(0);
                    if (entryType != null && entryType.intValue() == type) {
                        String altName = (String) onc.get(1);
                        if (altName != null) {
                            result.add(altName);
                        }
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }
}
