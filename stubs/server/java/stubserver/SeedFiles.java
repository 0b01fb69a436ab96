package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The files the seeds name by path ("/appIcon/classSchedule.png", "/resource/r1.mp4", each of a
 * list "/lost/fo2-1.jpg,/lost/fo2-2.jpg"): a GET of one answers the file shipped for that path
 * under files/ on the class path, else the one shipped for its type (files/shared.png, .jpg, .mp3,
 * .mp4, .pdf). A path the seeds don't name stays 404. A person's portrait by id
 * (/api/open/teacherHeadImg/t1, /api/open/studentHeadImg/s1) is the file their imgUrl names.
 */
public class SeedFiles {

    private static final Pattern PATH = Pattern.compile("/[A-Za-z]+/[^/]+\\.(png|jpg|mp3|mp4|pdf)");

    private final Set<String> paths = new HashSet<>();
    private final Store store;

    /** Collects the paths of the store's records: made after every area has merged its seed file. */
    public SeedFiles(Store store) {
        this.store = store;
        for (String text : store.texts()) {
            for (String path : text.split(",")) {
                if (PATH.matcher(path).matches()) {
                    paths.add(path);
                }
            }
        }
    }

    public void addTo(Router router) {
        for (String path : paths) {
            router.files(path.substring(0, path.indexOf('/', 1) + 1), call -> file(call.path, call));
        }
        router.files("/api/open/teacherHeadImg/", call -> portrait(call, "teachers"))
                .files("/api/open/studentHeadImg/", call -> portrait(call, "students"));
    }

    /** GET /api/open/teacherHeadImg/{id}, studentHeadImg/{id}: the file the person's imgUrl names. */
    private Reply portrait(Call call, String collection) throws IOException {
        return file(Store.text(store.find(collection, "id", call.params.get("name")), "imgUrl"), call);
    }

    /** The file of a path the seeds name (for a GET of /<folder>/<name>, that path), else 404. */
    private Reply file(String path, Call call) throws IOException {
        if (!paths.contains(path)) {
            return Reply.error(404, "Not Found", call.path);
        }
        InputStream own = SeedFiles.class.getResourceAsStream("/files" + path);
        try (InputStream in = own != null ? own
                : SeedFiles.class.getResourceAsStream("/files/shared" + path.substring(path.lastIndexOf('.')))) {
            return Reply.raw(URLConnection.guessContentTypeFromName(path), in.readAllBytes());
        }
    }
}
