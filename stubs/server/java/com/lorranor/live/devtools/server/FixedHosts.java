/*
 * Part of the plain stand-in for the app's backend (tests and the start command only). Some calls name
 * a fixed https host in the app's code (https://shop.mall.example/..., mall-one/mall-two.example in
 * ThrApi), which the host settings can't redirect. BackendServer.followFixedHosts() (run by hostSettings()): for the
 * test JVM, every *.example host is reached through a loopback proxy that tunnels to an https copy of
 * the stand-in, whose certificate (made here with the JDK's keytool) the JVM is told to trust.
 */
package com.lorranor.live.devtools.server;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class FixedHosts {

    private static final String PASSWORD = "stand-in";
    /** the fixed hosts the code names, and wildcards for others of the same placeholder domain */
    private static final String NAMES = "dns:shop.mall.example,dns:mall-one.example,dns:mall-two.example,"
            + "dns:shop.example,dns:store.example,dns:live.example,dns:*.example,dns:*.mall.example,dns:*.livemall.example";

    private FixedHosts() {
    }

    static void install(HttpHandler handler) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        File store = Files.createTempDirectory("backend-tls").resolve("stand-in.p12").toFile();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=backend stand-in", "-ext", "SAN=" + NAMES, "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) throw new IOException("keytool: " + out);

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", handler);
        https.setExecutor(Executors.newCachedThreadPool(daemon("backend-https")));
        https.start();

        ServerSocket proxy = new ServerSocket(0, 50, loopback);
        int httpsPort = https.getAddress().getPort();
        daemon("backend-proxy").newThread(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    daemon("backend-tunnel").newThread(() -> tunnel(client, loopback, httpsPort)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }).start();

        // the JVM trusts the stand-in's certificate (this replaces its trust store: tests reach no real host)
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        Proxy viaStandIn = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(loopback, proxy.getLocalPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost() == null ? "" : uri.getHost();
                return host.endsWith(".example") ? List.of(viaStandIn) : List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        System.out.println("[backend] *.example hosts go to the stand-in (https on port " + httpsPort + ")");
    }

    /** answers a CONNECT and joins the client to the https stand-in */
    private static void tunnel(Socket client, InetAddress loopback, int httpsPort) {
        try (Socket c = client; Socket server = new Socket(loopback, httpsPort)) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.append((char) b);
            }
            OutputStream toClient = c.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                toClient.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            toClient.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            toClient.flush();
            Thread up = daemon("backend-tunnel").newThread(() -> pipe(in, server));
            up.start();
            pipe(server.getInputStream(), c);
            up.join();
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    private static void pipe(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // closed
        }
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }
}
