/*
 * Builds an SSLSocketFactory and its matching X509TrustManager in one step, the pair OkHttp takes
 * together. Trust comes from the given certificate streams or, if none are given, from the
 * platform defaults. Client authentication comes from an optional BKS key store. Any failure is
 * rethrown as an IllegalStateException that wraps the cause.
 */
package com.pelvavex.live.api;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL setup for OkHttp: trusts the given certificates, or the system's when none are given;
 * a client key store (bks) is used when given.
 */
public class SslUtils {

    /**
     * Holds the factory together with the trust manager it was built with, so both can be handed
     * to the client at once.
     */
    public static class SslConfig {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SslConfig createSslConfig(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            if (certificates == null || certificates.length == 0) {
                // A null KeyStore makes the factory fall back to the platform's default trusted
                // certificates.
                tmf.init((KeyStore) null);
            } else {
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                trustStore.load(null, null);
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                int index = 0;
                for (InputStream certificate : certificates) {
                    Certificate cert = factory.generateCertificate(certificate);
                    // Each certificate is stored under its index as the alias, "0", "1" and so on.
                    // The streams are read here but never closed.
                    trustStore.setCertificateEntry(Integer.toString(index++), cert);
                }
                tmf.init(trustStore);
            }
            X509TrustManager trustManager = null;
            // The first X509TrustManager found is kept and used both in the SSL context and in the
            // returned config.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            KeyManagerFactory kmf = null;
            // Client keys are loaded only when both the file and the password are given. The same
            // password opens the store and unlocks its keys.
            if (bksFile != null && password != null) {
                KeyStore clientStore = KeyStore.getInstance("BKS");
                clientStore.load(bksFile, password.toCharArray());
                kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(clientStore, password.toCharArray());
            }
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is presented, and the null SecureRandom
            // selects the default source.
            context.init(kmf == null ? null : kmf.getKeyManagers(), new TrustManager[]{trustManager}, null);
            SslConfig config = new SslConfig();
            config.sslSocketFactory = context.getSocketFactory();
            config.trustManager = trustManager;
            return config;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
