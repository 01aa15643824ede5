package standin.api;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener (pom.xml): starts the API stand-in once per test run, before any test creates
 * the app, and points the app's api_host and the OEWA tracker's site at it.
 */
public class StartStandIn extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        String host = ApiStandIn.start(0);
        System.setProperty("api_host", host);
        System.setProperty("oewa_site", host.substring("http://".length()) + "oewa/belsatro");
    }
}
