/*
 * Serves one fixed random body over plain HTTP and HTTPS on loopback ports the system picks, for
 * download tests. Both servers share the handler built by serve, which answers the two redirect
 * paths and otherwise sends the body from the offset in a Range header. serverContext gives the
 * HTTPS key: the first call in a JVM makes a self-signed certificate, stores it in a temporary
 * PKCS12 file and points the default trust store at that file, and later calls load that same file
 * instead of making a new key.
 */
package app.download;

import com.sun.net.httpserver.*;

import org.bouncycastle.asn1.*;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.security.*;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Date;
import java.util.Random;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTP and HTTPS on 127.0.0.1: a 300 KB file at /file (with Range) and at /whole (Range ignored), a
 * 302 to /file at /moved, and a 302 to the plain HTTP /file at /tohttp. The HTTPS
 * key is a self-signed certificate, made once per JVM, that the default trust store trusts.
 */
public final class TestServer {
    public static final byte[] BODY = new byte[300 * 1024];
    private static final char[] PASSWORD = "test".toCharArray();
    private final HttpServer http;
    private final HttpsServer https;

    static {
        // A fixed seed gives the same body bytes in every run.
        new Random(7).nextBytes(BODY);
    }

    public TestServer() throws Exception {
        // Port 0 lets the system choose a free port; url reads the real port back.
        http = serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(serverContext()));
        serve(https);
    }

    public String url(boolean secure, String path) {
        return (secure ? "https" : "http") + "://127.0.0.1:" + (secure ? https : http).getAddress().getPort() + path;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    private HttpServer serve(HttpServer server) {
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/moved") || path.equals("/tohttp")) {
                // Only /moved on the HTTPS server points at HTTPS; /tohttp, and /moved on plain
                // HTTP, point at the plain HTTP /file.
                exchange.getResponseHeaders().set("Location", url(server == https && path.equals("/moved"), "/file"));
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Every non-digit is stripped, so "bytes=100000-" gives 100000; /whole ignores Range
            // and always starts at 0.
            int from = range == null || path.equals("/whole") ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // 206 with the remaining length for a resumed request, 200 with the full length
            // otherwise.
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, BODY.length - from);
            // A client that stops reading makes the write throw; the exception is dropped so the
            // handler ends quietly.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY, from, BODY.length - from);
            } catch (IOException cancelled) {
            }
        });
        server.start();
        return server;
    }

    /**
     * Synchronized so two servers made at the same time share one key and trust store instead of
     * each writing its own.
     */
    private static synchronized SSLContext serverContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        String store = System.getProperty("javax.net.ssl.trustStore");
        // The suffix marks a store this method wrote on an earlier call, which holds both the key
        // and its certificate.
        if (store != null && store.endsWith("-download-test.p12")) {
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, PASSWORD);
            }
        } else {
            KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            X500Name name = new X500Name("CN=127.0.0.1");
            // The same algorithm goes inside the signed part and beside the signature, as X.509
            // requires.
            AlgorithmIdentifier sha256Rsa = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
            V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
            tbs.setSerialNumber(new ASN1Integer(1));
            tbs.setIssuer(name);
            tbs.setSubject(name);
            tbs.setSignature(sha256Rsa);
            // A wide validity window, so the test clock never falls outside it.
            tbs.setStartDate(new Time(new Date(0)));
            tbs.setEndDate(new Time(new Date(4_000_000_000_000L)));
            tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()));
            // The IP address alternative name lets hostname checks accept 127.0.0.1.
            tbs.setExtensions(new Extensions(new Extension(Extension.subjectAlternativeName, false,
                    new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")).getEncoded())));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(pair.getPrivate());
            signature.update(tbs.generateTBSCertificate().getEncoded());
            // A certificate is the signed part, the algorithm and the signature bits, in one DER
            // sequence.
            byte[] der = new DERSequence(new ASN1Encodable[]{tbs.generateTBSCertificate(), sha256Rsa, new DERBitString(signature.sign())}).getEncoded();
            // Loading with null makes an empty store before the key entry is added.
            keys.load(null, null);
            keys.setKeyEntry("server", pair.getPrivate(), PASSWORD, new Certificate[]{
                    CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der))});
            File file = File.createTempFile("trusted", "-download-test.p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                keys.store(out, PASSWORD);
            }
            // Pointing the JVM's default trust store at this file lets default HTTPS clients in
            // the tests accept the certificate, and lets the suffix check above find it next time.
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and random source make init use the defaults.
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }
}
