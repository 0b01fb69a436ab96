package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The contacts, class space and teaching resource calls: the current child's teachers, the class
 * space's posts ("comments": paged lists, a user's own posts, posting, likes by the viewing child,
 * deleting one's own), the users behind the posts, and the resources with their school periods,
 * subjects and grades. Records beyond seed.json are in seed-contacts.json.
 */
public class ContactsHandlers {

    static final int NOT_OWN_POST = 1101;
    static final int NO_SUCH_RECORD = 1102;

    private final Store store;

    public ContactsHandlers(Store store) throws IOException {
        this.store = store;
        store.merge("/seed-contacts.json");
    }

    public void addTo(Router router) {
        router.post("correspondence/findStudentTeachers", this::teachers)
                .post("journal/findJournalsForMyIndex", this::spacePosts)
                .post("journal/findOtherIndexJournals", this::userPosts)
                .get("journal/clickThumb/{id}", this::like)
                .get("journal/deleteJournal/{id}", this::delete)
                .post("journal/saveJournal", this::post)
                .get("journal/findUserById/{id}", this::user)
                .post("prepLessonResourceFile/find/findMatFileListByMatItemid", this::resources)
                .post("DdController/findDdAnnualPeriod", this::periods)
                .get("subjectMaterial/findSubjectMaterialTreeByAnnualPeriodId/{annualPeriodId}", this::subjects)
                .get("lessonResMediaFile/update/numLookChange/{id}", this::countLook);
    }

    // ---- contacts ------------------------------------------------------------------------------

    /**
     * UserEntity{name} -> data StudentTeacherEntity: myTeacherlist, the teachers of the current
     * child's class, and pshcholgConsultTeachers, the school's counselling teachers; both only
     * those whose name holds the given name (all when it is empty).
     */
    private Reply teachers(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        String name = call.field("name");
        JsonArray mine = new JsonArray();
        JsonArray consult = new JsonArray();
        for (JsonObject teacher : store.list("teachers")) {
            if (name != null && !Store.text(teacher, "name").contains(name.trim())) {
                continue;
            }
            JsonArray classIds = teacher.getAsJsonArray("classIds");
            if (teacher.has("consultant") && teacher.get("consultant").getAsBoolean()) {
                consult.add(teacher);
            } else if (child != null && classIds != null && classIds.contains(child.get("classesId"))) {
                mine.add(teacher);
            }
        }
        JsonObject data = new JsonObject();
        data.add("myTeacherlist", mine);
        data.add("pshcholgConsultTeachers", consult);
        return Reply.ok(data);
    }

    /** data UserEntity: the teacher or student with the id (as the post authors are), or null. */
    private Reply user(Call call) {
        JsonObject user = store.find("teachers", "id", call.param("id"));
        if (user == null) {
            user = store.find("students", "id", call.param("id"));
        }
        if (user == null) {
            return Reply.refuse(NO_SUCH_RECORD, "用户不存在");
        }
        JsonObject view = user.deepCopy();
        view.remove("apps");
        return Reply.ok(view);
    }

    // ---- the class space -----------------------------------------------------------------------

    /**
     * CommentRequest{pager, mySelf} -> data List<CommentEntity>: one page, newest first, of the
     * posts of the current child's class, or of the child's own posts when mySelf is set.
     */
    private Reply spacePosts(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        if (child == null) {
            return Reply.ok(new JsonArray());
        }
        boolean mySelf = call.json().has("mySelf") && call.json().get("mySelf").getAsBoolean();
        List<JsonObject> posts = mySelf ? store.where("comments", "userId", Store.text(child, "id"))
                : store.where("comments", "classId", Store.text(child, "classesId"));
        return Reply.ok(page(call, posts, child));
    }

    /** CommentRequest{pager, userId} -> data List<CommentEntity>: one page, newest first, of the user's posts. */
    private Reply userPosts(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        return Reply.ok(page(call, store.where("comments", "userId", call.field("userId")), child));
    }

    /**
     * The post with this sqId gets the current child's like, or loses it when the child had
     * liked it already.
     */
    private Reply like(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        JsonObject post = store.find("comments", "sqId", call.param("id"));
        if (post == null || child == null) {
            return Reply.refuse(NO_SUCH_RECORD, "动态不存在");
        }
        JsonArray likedBy = likedBy(post);
        if (likedBy.remove(child.get("id"))) {
            post.addProperty("thumbCount", post.get("thumbCount").getAsInt() - 1);
            return Reply.okMessage("已取消点赞");
        }
        likedBy.add(child.get("id"));
        post.addProperty("thumbCount", post.get("thumbCount").getAsInt() + 1);
        return Reply.okMessage("点赞成功");
    }

    /** Deletes a post of the current child's; another's is refused. */
    private Reply delete(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        JsonObject post = store.find("comments", "id", call.param("id"));
        if (post == null) {
            return Reply.refuse(NO_SUCH_RECORD, "动态不存在");
        }
        if (child == null || !Store.text(child, "id").equals(Store.text(post, "userId"))) {
            return Reply.refuse(NOT_OWN_POST, "只能删除自己发布的动态");
        }
        store.remove("comments", post);
        return Reply.okMessage("删除成功");
    }

    /**
     * CommentRequest{text, images [{path}]} -> a new post of the current child's in its class,
     * the images being the paths the upload gave.
     */
    private Reply post(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        JsonObject body = call.json();
        String text = Store.text(body, "text");
        JsonArray images = new JsonArray();
        if (body.has("images") && body.get("images").isJsonArray()) {
            for (JsonElement image : body.getAsJsonArray("images")) {
                JsonObject album = new JsonObject();
                album.add("path", image.getAsJsonObject().get("path"));
                images.add(album);
            }
        }
        if (child == null || ((text == null || text.trim().isEmpty()) && images.size() == 0)) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "请输入要发布的内容");
        }
        JsonObject post = new JsonObject();
        post.addProperty("sqId", store.newId());
        post.addProperty("classId", Store.text(child, "classesId"));
        post.addProperty("userId", Store.text(child, "id"));
        post.addProperty("name", Store.text(child, "name"));
        post.addProperty("fromTeacher", false);
        post.addProperty("text", text);
        post.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        post.addProperty("thumbCount", 0);
        post.add("likedBy", new JsonArray());
        post.add("images", images);
        store.add("comments", post);
        return Reply.okMessage("发布成功");
    }

    /** One page (CommentRequest.pager, page from 1) of the posts, newest first, as the child sees them. */
    private JsonArray page(Call call, List<JsonObject> posts, JsonObject viewer) {
        JsonArray page = new JsonArray();
        for (JsonObject post : pageOf(call, HomeHandlers.newest(posts, "createTime"))) {
            JsonObject view = post.deepCopy();
            view.remove("likedBy");
            view.addProperty("thumbed", viewer != null && likedBy(post).contains(viewer.get("id")));
            page.add(view);
        }
        return page;
    }

    /** The ids of the students who like the post; a seeded post's "thumbed" is a like of s1's, the seeded current child. */
    private static JsonArray likedBy(JsonObject post) {
        if (!post.has("likedBy")) {
            JsonArray likedBy = new JsonArray();
            if (post.has("thumbed") && post.get("thumbed").getAsBoolean()) {
                likedBy.add("s1");
            }
            post.remove("thumbed");
            post.add("likedBy", likedBy);
        }
        return post.getAsJsonArray("likedBy");
    }

    // ---- teaching resources --------------------------------------------------------------------

    /**
     * ResourceReq{pager, courseId, gradeId, filename, fileType} -> data List<ResourceEntity>: one
     * page of the current child's school's resources of the subject and grade (any when empty)
     * whose name holds filename. A resource without a fileType is of every type.
     */
    private Reply resources(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        String subjectId = call.field("courseId");
        String gradeId = call.field("gradeId");
        String filename = call.field("filename");
        String fileType = call.field("fileType");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject resource : store.list("resources")) {
            if (child != null && matches(resource, "schoolId", Store.text(child, "schoolId"))
                    && matches(resource, "subjectId", subjectId) && matches(resource, "gradeId", gradeId)
                    && (resource.get("fileType") == null || matches(resource, "fileType", fileType))
                    && (filename == null || Store.text(resource, "filename").contains(filename.trim()))) {
                found.add(resource);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject resource : pageOf(call, found)) {
            page.add(resource);
        }
        return Reply.ok(page);
    }

    /** ResourceReq -> data List<RangeEntity>: the school periods ({id, name}). */
    private Reply periods(Call call) {
        JsonArray periods = new JsonArray();
        for (JsonObject period : store.list("annualPeriods")) {
            periods.add(period);
        }
        return Reply.ok(periods);
    }

    /** data List<SubjectEntity>: the subjects taught in the school period, each with its grades (children). */
    private Reply subjects(Call call) {
        JsonArray subjects = new JsonArray();
        for (JsonObject subject : store.where("subjectMaterials", "annualPeriodId", call.param("annualPeriodId"))) {
            JsonObject view = subject.deepCopy();
            view.remove("annualPeriodId");
            subjects.add(view);
        }
        return Reply.ok(subjects);
    }

    /** One more look at the resource. */
    private Reply countLook(Call call) {
        JsonObject resource = store.find("resources", "id", call.param("id"));
        if (resource == null) {
            return Reply.refuse(NO_SUCH_RECORD, "资源不存在");
        }
        resource.addProperty("numLook", resource.get("numLook").getAsInt() + 1);
        return Reply.okMessage("成功");
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Whether the record's field is the value; an empty value matches every record. */
    private static boolean matches(JsonObject record, String field, String value) {
        return value == null || value.isEmpty() || value.equals(Store.text(record, field));
    }

    /** The records of the request's pager page ({page from 1, pageSize}); all of them without a pager. */
    private static List<JsonObject> pageOf(Call call, List<JsonObject> records) {
        JsonElement pager = call.json().get("pager");
        if (pager == null || !pager.isJsonObject()) {
            return records;
        }
        int page = Math.max(pager.getAsJsonObject().get("page").getAsInt(), 1);
        int size = pager.getAsJsonObject().get("pageSize").getAsInt();
        int from = Math.min((page - 1) * size, records.size());
        return new ArrayList<>(records.subList(from, Math.min(from + size, records.size())));
    }
}
