package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Accounts and sessions: login (password or SMS code), registration, the password reset, binding
 * a child and the parent's relation to it, the bound children and the current child, and the
 * current child's app permissions.
 */
public class AccountHandlers {

    static final int WRONG_PASSWORD = 1001;
    static final int NOT_REGISTERED = 1002;
    static final int WRONG_CODE = 1003;
    static final int ALREADY_REGISTERED = 1004;
    static final int BAD_INPUT = 1005;
    static final int NO_SUCH_CHILD = 1006;
    static final int ALREADY_BOUND = 1007;

    private final Store store;

    public AccountHandlers(Store store) {
        this.store = store;
    }

    public void addTo(Router router) {
        router.post("login/login", this::login)
                .get("login/getCheckTel/{tel}", this::sendLoginCode)
                .post("login/validationTelForLogin", this::loginWithCode)
                .get("login/validationTel/{tel}/{code}", this::checkLoginCode)
                .get("register/getIdentifyingCode/{tel}", this::sendRegisterCode)
                .post("register/parentRegister", this::register)
                .post("forget/updateParentPassword", this::resetPassword)
                .get("binding/checkParent/{tel}", this::sendBindCode)
                .post("binding/bindingChild", this::bindChild)
                .post("binding/bindingRelationship", this::bindRelation)
                .post("binding/getBoundStudentListInCenter", this::studentList)
                .post("binding/changeCurrentBandingStudent", this::switchChild)
                .post("appPermission/getStudentAppPermissions", this::childPermissions)
                .files("/api/open/studentProtocol", this::protocol);
    }

    // ---- login ---------------------------------------------------------------------------------

    /** UserRequest{tel, password (MD5 hex)} -> data token, data2 ParentEntity, data3 List<UseEntity>. */
    private Reply login(Call call) {
        JsonObject parent = store.find("parents", "tel", call.field("tel"));
        if (parent == null) {
            return Reply.refuse(NOT_REGISTERED, "该手机号未注册");
        }
        String password = call.field("password");
        if (password == null || !password.equalsIgnoreCase(Store.text(parent, "password"))) {
            return Reply.refuse(WRONG_PASSWORD, "密码错误");
        }
        return loggedIn(parent);
    }

    /** Sends a login code (also the first step of the password reset). */
    private Reply sendLoginCode(Call call) {
        String tel = call.param("tel");
        if (store.find("parents", "tel", tel) == null) {
            return Reply.refuse(NOT_REGISTERED, "该手机号未注册");
        }
        store.sendCode(tel, "login");
        return Reply.okMessage("验证码已发送");
    }

    /** UserRequest{tel, code} -> as login. */
    private Reply loginWithCode(Call call) {
        String tel = call.field("tel");
        JsonObject parent = store.find("parents", "tel", tel);
        if (parent == null) {
            return Reply.refuse(NOT_REGISTERED, "该手机号未注册");
        }
        if (!store.useCode(tel, "login", call.field("code"))) {
            return Reply.refuse(WRONG_CODE, "验证码错误或已失效");
        }
        return loggedIn(parent);
    }

    /** Checks a login code (password reset) -> data token, data2 ParentEntity. */
    private Reply checkLoginCode(Call call) {
        String tel = call.param("tel");
        JsonObject parent = store.find("parents", "tel", tel);
        if (parent == null) {
            return Reply.refuse(NOT_REGISTERED, "该手机号未注册");
        }
        if (!store.useCode(tel, "login", call.param("code"))) {
            return Reply.refuse(WRONG_CODE, "验证码错误或已失效");
        }
        return Reply.ok("验证成功", store.openSession(Store.text(parent, "id")), parentView(parent), null);
    }

    private Reply loggedIn(JsonObject parent) {
        String token = store.openSession(Store.text(parent, "id"));
        return Reply.ok("登录成功", token, parentView(parent), permissions(currentChild(store, parent)));
    }

    // ---- registration and password -------------------------------------------------------------

    private Reply sendRegisterCode(Call call) {
        String tel = call.param("tel");
        if (!isPhone(tel)) {
            return Reply.refuse(BAD_INPUT, "请输入正确的手机号");
        }
        if (store.find("parents", "tel", tel) != null) {
            return Reply.refuse(ALREADY_REGISTERED, "该手机号已注册");
        }
        store.sendCode(tel, "register");
        return Reply.okMessage("验证码已发送");
    }

    /** UserRequest{tel, password (MD5 hex), code} -> data token, data2 ParentEntity (no school yet). */
    private Reply register(Call call) {
        String tel = call.field("tel");
        String password = call.field("password");
        if (!isPhone(tel) || password == null || password.isEmpty()) {
            return Reply.refuse(BAD_INPUT, "请输入手机号和密码");
        }
        if (store.find("parents", "tel", tel) != null) {
            return Reply.refuse(ALREADY_REGISTERED, "该手机号已注册");
        }
        if (!store.useCode(tel, "register", call.field("code"))) {
            return Reply.refuse(WRONG_CODE, "验证码错误或已失效");
        }
        JsonObject parent = new JsonObject();
        parent.addProperty("tel", tel);
        parent.addProperty("password", password.toLowerCase());
        parent.addProperty("registerIm", false);
        parent.add("children", new JsonArray());
        store.add("parents", parent);
        store.log("registered parent " + tel);
        return Reply.ok("注册成功", store.openSession(Store.text(parent, "id")), parentView(parent), null);
    }

    /**
     * ResetRequest{tel, password, passwordagain} (MD5 hex), after login/validationTel: the token
     * that call gave must be the phone's.
     */
    private Reply resetPassword(Call call) {
        String tel = call.field("tel");
        if (call.parent == null || tel == null || !tel.equals(Store.text(call.parent, "tel"))) {
            return Reply.refuse(WRONG_CODE, "请先验证手机号");
        }
        String password = call.field("password");
        if (password == null || password.isEmpty()) {
            return Reply.refuse(BAD_INPUT, "请输入新密码");
        }
        if (!password.equalsIgnoreCase(call.field("passwordagain"))) {
            return Reply.refuse(BAD_INPUT, "两次输入的密码不一致");
        }
        call.parent.addProperty("password", password.toLowerCase());
        return Reply.okMessage("修改成功");
    }

    // ---- binding a child -----------------------------------------------------------------------

    /** Sends a code to the guardian phone the school holds for a child. */
    private Reply sendBindCode(Call call) {
        String tel = call.param("tel");
        if (store.find("students", "guardianContact", tel) == null) {
            return Reply.refuse(NO_SUCH_CHILD, "该手机号不是学校登记的监护人手机号");
        }
        store.sendCode(tel, "bind");
        return Reply.okMessage("验证码已发送");
    }

    /**
     * BindChildReq{guardianContact, code, name} -> data StudentEntity, data2 its permissions. The
     * child becomes the current one, and its school the parent's.
     */
    private Reply bindChild(Call call) {
        String tel = call.field("guardianContact");
        JsonObject student = null;
        for (JsonObject candidate : store.where("students", "guardianContact", tel)) {
            if (candidate.get("name").getAsString().equals(call.field("name"))) {
                student = candidate;
            }
        }
        if (student == null) {
            return Reply.refuse(NO_SUCH_CHILD, "未找到该学生，请核对监护人手机号和学生姓名");
        }
        String studentId = Store.text(student, "id");
        if (binding(call.parent, studentId) != null) {
            return Reply.refuse(ALREADY_BOUND, "已绑定该学生");
        }
        if (!store.useCode(tel, "bind", call.field("code"))) {
            return Reply.refuse(WRONG_CODE, "验证码错误或已失效");
        }
        JsonObject binding = new JsonObject();
        binding.addProperty("studentId", studentId);
        call.parent.getAsJsonArray("children").add(binding);
        call.parent.addProperty("schoolId", Store.text(student, "schoolId"));
        call.parent.addProperty("currentStudentId", studentId);
        store.log("parent " + Store.text(call.parent, "tel") + " bound student " + studentId);
        return Reply.ok("绑定成功", studentView(call.parent, student), permissions(student), null);
    }

    /** RelationBindReq{studentId, relationship, parentName} -> data the student's id. */
    private Reply bindRelation(Call call) {
        String studentId = call.field("studentId");
        JsonObject binding = binding(call.parent, studentId);
        if (binding == null) {
            return Reply.refuse(NO_SUCH_CHILD, "未绑定该学生");
        }
        String relationship = call.field("relationship");
        String parentName = call.field("parentName");
        if (relationship == null || relationship.isEmpty()) {
            return Reply.refuse(BAD_INPUT, "请选择与孩子的关系");
        }
        binding.addProperty("relationship", relationship);
        if (parentName != null && !parentName.isEmpty()) {
            binding.addProperty("parentName", parentName);
            call.parent.addProperty("name", parentName);
        }
        call.parent.addProperty("currentStudentId", studentId);
        return Reply.ok("绑定成功", studentId, null, null);
    }

    // ---- the children and the current child ----------------------------------------------------

    /** BaseReq -> data List<StudentEntity>, data2 the current StudentEntity, data3 its permissions. */
    private Reply studentList(Call call) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement element : call.parent.getAsJsonArray("children")) {
            JsonObject student = store.find("students", "id", Store.text(element.getAsJsonObject(), "studentId"));
            if (student != null) {
                children.add(studentView(call.parent, student));
            }
        }
        JsonObject current = currentChild(store, call.parent);
        return Reply.ok("成功", children, current == null ? null : studentView(call.parent, current), permissions(current));
    }

    /** ChildReq{id} -> data the StudentEntity now current, data2 its permissions. */
    private Reply switchChild(Call call) {
        String studentId = call.field("id");
        JsonObject student = store.find("students", "id", studentId);
        if (student == null || binding(call.parent, studentId) == null) {
            return Reply.refuse(NO_SUCH_CHILD, "未绑定该学生");
        }
        call.parent.addProperty("currentStudentId", studentId);
        call.parent.addProperty("schoolId", Store.text(student, "schoolId"));
        return Reply.ok("切换成功", studentView(call.parent, student), permissions(student), null);
    }

    /** UseReq -> data the current child's List<UseEntity>. */
    private Reply childPermissions(Call call) {
        return Reply.ok(permissions(currentChild(store, call.parent)));
    }

    /**
     * The registration protocol page that RegisterActivity opens: the app drops "bmp/" from its
     * base URL, so the page lives at the server's root, outside /bmp/.
     */
    private Reply protocol(Call call) {
        String school = Store.text(store.object("school"), "name");
        String page = "<html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body><h3>用户协议</h3>"
                + "<p>本应用由" + school + "提供，用于家长查看孩子在校的课表、通知、作业、成绩与考勤。</p>"
                + "<p>注册即表示您同意学校在提供上述服务时使用您的手机号。</p></body></html>";
        return Reply.raw("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---- views of the records ------------------------------------------------------------------

    /** The parent as ParentEntity reads it: its record less the password and the bindings. */
    static JsonObject parentView(JsonObject parent) {
        JsonObject view = parent.deepCopy();
        view.remove("password");
        view.remove("children");
        view.remove("currentStudentId");
        return view;
    }

    /** The child as StudentEntity reads it, with the parent's relation to it. */
    JsonObject studentView(JsonObject parent, JsonObject student) {
        JsonObject view = student.deepCopy();
        view.remove("apps");
        JsonObject binding = binding(parent, Store.text(student, "id"));
        if (binding != null) {
            view.addProperty("relationship", Store.text(binding, "relationship"));
            String parentName = Store.text(binding, "parentName");
            view.addProperty("parentName", parentName != null ? parentName : Store.text(parent, "name"));
        }
        return view;
    }

    /** The parent's binding to a student ({studentId, relationship, parentName}), or null. */
    static JsonObject binding(JsonObject parent, String studentId) {
        JsonArray children = parent.getAsJsonArray("children");
        for (int i = 0; children != null && i < children.size(); i++) {
            JsonObject binding = children.get(i).getAsJsonObject();
            if (studentId != null && studentId.equals(Store.text(binding, "studentId"))) {
                return binding;
            }
        }
        return null;
    }

    /** The current child's record: the one last bound or switched to, else the first bound; null with none. */
    static JsonObject currentChild(Store store, JsonObject parent) {
        String current = Store.text(parent, "currentStudentId");
        if (binding(parent, current) == null) {
            JsonArray children = parent.getAsJsonArray("children");
            current = children == null || children.size() == 0 ? null : Store.text(children.get(0).getAsJsonObject(), "studentId");
        }
        return store.find("students", "id", current);
    }

    /**
     * The child's app permissions (List<UseEntity>): every group of "appGroups", with the apps whose
     * identify the student's "apps" names. No child, no permissions.
     */
    JsonArray permissions(JsonObject student) {
        JsonArray groups = new JsonArray();
        if (student == null) {
            return groups;
        }
        JsonArray apps = student.getAsJsonArray("apps");
        for (JsonObject group : store.list("appGroups")) {
            JsonObject copy = group.deepCopy();
            JsonArray allowed = new JsonArray();
            for (JsonElement app : group.getAsJsonArray("children")) {
                if (apps != null && apps.contains(app.getAsJsonObject().get("identify"))) {
                    allowed.add(app.deepCopy());
                }
            }
            copy.add("children", allowed);
            groups.add(copy);
        }
        return groups;
    }

    static boolean isPhone(String tel) {
        return tel != null && tel.matches("1\\d{10}");
    }
}
