package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stub school server: a small working replacement for the school's backend, on loopback only,
 * under /bmp/ (the app's base URL is http://host/bmp/). It starts from seed.json and keeps in
 * memory what the app posts. Run alone: main([port]) (8999 by default).
 */
public class SchoolServer {

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    final Store store;

    private SchoolServer(int port) throws IOException {
        store = new Store();
        Router router = new Router(store);
        // One class of handlers per area; each adds its paths.
        new AccountHandlers(store).addTo(router);
        new HomeHandlers(store).addTo(router);
        new UserHandlers(store).addTo(router);
        new AttendanceHandlers(store).addTo(router);
        new ExamHandlers(store).addTo(router);
        new HomeworkHandlers(store).addTo(router);
        new ChatHandlers(store).addTo(router);
        new ContactsHandlers(store).addTo(router);
        // The files the records name by path, once every area has added its records.
        new SeedFiles(store).addTo(router);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", router);
        http.setExecutor(executor);
    }

    /** Starts a server on a loopback port (0 picks a free one). */
    public static SchoolServer start(int port) throws IOException {
        SchoolServer server = new SchoolServer(port);
        server.http.start();
        server.store.log("stub school server listening on " + server.address());
        return server;
    }

    /** host:port, the form of the HTTP_API_HOST setting. */
    public String address() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8999;
        SchoolServer server = start(port);
        System.out.println("Stub school server at http://" + server.address() + Router.BASE + " (Ctrl-C stops it)");
    }
}
