/*
 * Runs the cloud stand-in (standin.CloudServer) for one test class, on the port of the app's
 * portal setting (uac_portal_url), as the start command does.
 */
package testsupport;

import android.app.Application;
import android.net.Uri;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import standin.CloudServer;

public final class CloudRule extends ExternalResource {
    public CloudServer server;

    @Override
    protected void before() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        String portal = app.getString(app.getResources().getIdentifier("uac_portal_url", "string", app.getPackageName()));
        int port = Uri.parse(portal).getPort();
        // another run on this machine may hold the port for a while: wait for it
        for (long end = System.currentTimeMillis() + 120_000; ; Thread.sleep(500)) {
            try {
                server = CloudServer.start(port);
                return;
            } catch (java.net.BindException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
            }
        }
    }

    @Override
    protected void after() {
        server.stop();
    }
}
