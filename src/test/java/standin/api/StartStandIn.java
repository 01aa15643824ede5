package standin.api;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener (pom.xml): starts the API stand-in once per test run, before any test creates
 * the app, and points the app's api_host at it.
 */
public class StartStandIn extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        System.setProperty("api_host", ApiStandIn.start(0));
    }
}
