package stubserver;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stub school server once per test JVM, on a free loopback port, before the first test,
 * and points the app at it: BaseApplication reads the HTTP_API_HOST and HTTP_RES_URL system
 * properties. Registered in the pom's surefire configuration.
 */
@RunListener.ThreadSafe
public class ServerListener extends RunListener {

    private static SchoolServer server;

    /** Starts the server unless it runs already, sets HTTP_API_HOST, and returns its address. */
    public static synchronized String startServer() throws Exception {
        if (server == null) {
            server = SchoolServer.start(0);
            System.setProperty("HTTP_API_HOST", server.address());
            // It serves the files the app asks the file server for, too (an APK, uploads).
            System.setProperty("HTTP_RES_URL", "http://" + server.address());
        }
        return server.address();
    }

    @Override
    public void testRunStarted(Description description) throws Exception {
        startServer();
    }

    @Override
    public void testRunFinished(Result result) {
        synchronized (ServerListener.class) {
            if (server != null) {
                server.stop();
                server = null;
            }
        }
    }
}
