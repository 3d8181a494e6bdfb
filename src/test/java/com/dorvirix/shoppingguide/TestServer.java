package com.dorvirix.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvirix.server.GuideServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.function.Supplier;

/**
 * Starts the server replacement (stubs/server) once per JVM on a free local port, and points the
 * app's settings url.base, url.cms_java and url.cms_go (src/main/assets/server.properties) at that
 * port through system properties of the same names. Call it before the app's first request.
 */
public final class TestServer {

    /** Robolectric loads this class again in each sandbox: the port kept here is the JVM's. */
    private static final String PORT = "guide.server.port";
    private static final String SETTINGS = "src/main/assets/server.properties";

    private TestServer() { }

    public static synchronized int start() throws Exception {
        String port = System.getProperty(PORT);
        if (port == null) {
            port = String.valueOf(GuideServer.start(0));
            System.setProperty(PORT, port);
        }
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(new File(System.getProperty("basedir", "."), SETTINGS))) {
            settings.load(in);
        }
        for (String key : settings.stringPropertyNames()) {
            URL url = new URL(settings.getProperty(key));
            System.setProperty(key, new URL(url.getProtocol(), url.getHost(), Integer.parseInt(port), url.getFile()).toString());
        }
        return Integer.parseInt(port);
    }

    /** Idles the paused main looper until the answer is there (10 s at most) and returns it. */
    public static <T> T await(Supplier<T> answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        T value;
        while ((value = answer.get()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the server replacement in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value;
    }
}
