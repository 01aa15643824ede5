package at.belsatro.rezepte;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.api.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class OewaTrackingTest {

    @Test
    public void screenHitSendsTheTrackersPayloadToTheSite() throws Exception {
        // the site points at the API stand-in (StartStandIn), which records the hits
        int before = ApiStandIn.oewaHits().size();

        BelsatroApp.trackOewa();

        List<String> hits = ApiStandIn.oewaHits();
        for (long end = System.currentTimeMillis() + 20000; hits.size() == before && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            hits = ApiStandIn.oewaHits();
        }
        assertTrue("no hit arrived", hits.size() > before);
        String hit = hits.get(hits.size() - 1);
        assertTrue(hit, hit.startsWith("/oewa/belsatro.oewabox.at/j0=,"));
        for (String key : new String[]{"app=rezepte", "v=1.7.4", "did=", "aid=", "an=", "av=", "os=Android", "osv=", "?lt="}) {
            assertTrue(key + " in " + hit, hit.contains(key));
        }
    }
}
