package at.belsatro.rezepte;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OewaTrackingTest {

    @Test
    public void screenHitSendsTheTrackersPayloadToTheSite() throws Exception {
        // a server on this machine records the hits; the site points at it
        BlockingQueue<URI> hits = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            hits.add(exchange.getRequestURI());
        });
        server.start();
        System.setProperty("oewa_site", "localhost:" + server.getAddress().getPort() + "/oewa/belsatro");
        try {
            BelsatroApp.trackOewa();

            URI hit = hits.poll(20, TimeUnit.SECONDS);
            assertNotNull("no hit arrived", hit);
            String path = hit.getRawPath();
            assertTrue(path, path.startsWith("/oewa/belsatro.oewabox.at/j0=,"));
            for (String key : new String[]{"app=rezepte", "v=1.7.4", "did=", "aid=", "an=", "av=", "os=Android", "osv="}) {
                assertTrue(key + " in " + path, path.contains(key));
            }
            assertTrue(hit.getRawQuery(), hit.getRawQuery().startsWith("lt="));
        } finally {
            System.clearProperty("oewa_site");
            server.stop(0);
        }
    }
}
