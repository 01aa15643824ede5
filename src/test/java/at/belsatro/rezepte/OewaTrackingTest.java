/*
 * Checks that BelsatroApp.trackOewa makes ApiStandIn record a new hit, and that the newest hit has
 * the expected path prefix and holds each expected query key.
 */
package at.belsatro.rezepte;

import static at.belsatro.rezepte.ui.Screens.waitFor;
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
        int before = hitCount();

        BelsatroApp.trackOewa();

        // Waiting for the count to pass the value taken before the call means hits recorded
        // earlier in the same JVM cannot satisfy the wait.
        waitFor(() -> hitCount() > before);
        List<String> hits = ApiStandIn.oewaHits();
        // The list holds every hit recorded so far, so the last entry is the one this call caused.
        String hit = hits.get(hits.size() - 1);
        assertTrue(hit, hit.startsWith("/oewa/belsatro.oewabox.at/j0=,"));
        // Keys such as "did=" are only checked for presence, since their values differ per device.
        for (String key : new String[]{"app=rezepte", "v=1.7.4", "did=", "aid=", "an=", "av=", "os=Android", "osv=", "?lt="}) {
            assertTrue(key + " in " + hit, hit.contains(key));
        }
    }

    /**
     * Any exception from oewaHits becomes an AssertionError, so waitFor's lambda needs no throws
     * clause and a failure still fails the test.
     */
    private static int hitCount() {
        try {
            return ApiStandIn.oewaHits().size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
