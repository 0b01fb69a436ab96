/*
 * Serves the parent's chat traffic from the shared Store. The constructor merges seed-chat.json
 * into the store, and addTo maps each route to a handler. Each handler first checks that the
 * student is bound to the calling parent, through AccountHandlers.binding or currentChild, and
 * refuses the call otherwise. Writes build a record carrying studentId, parentId and the current
 * sendTime, then add it to "parentMsgs", "dmMsgs" or "quickReplies". Reads filter a collection by
 * student and parent, sort it by the sendTime text, and return copies of chosen fields. Class-card
 * paging counts from the newest end: with 45 messages and a pageSize of 20, page 1 returns indexes
 * 25 to 44 and page 3 returns indexes 0 to 4.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages area: the parent's messages with the child ("parentMsgs", parentmsg/*), the class
 * card's messages, text and voice ("dmMsgs", dmMsg/*), the parent's quick replies
 * ("quickReplies", dmParentQuickReply/*), and the web chat page that shows the parent's messages.
 */
public class ChatHandlers {

    /** As many quick replies as QuickResponseListActivity lets a parent add. */
    static final int MAX_QUICK_REPLIES = 6;

    private final Store store;

    public ChatHandlers(Store store) throws IOException {
        this.store = store;
        store.merge("/seed-chat.json");
    }

    public void addTo(Router router) {
        router.post("parentmsg/findParentAndStuRespMsgListByCondition", this::parentMessages)
                .post("parentmsg/saveParentmsg", this::saveParentMessage)
                .post("dmMsg/getMsgPage", this::cardMessages)
                .post("dmMsg/sendText", this::sendCardText)
                .post("dmMsg/sendAudio", this::sendCardAudio)
                .post("dmParentQuickReply/findDmParentQuickReplyListByCondition", this::quickReplies)
                .post("dmParentQuickReply/saveDmParentQuickReply", this::saveQuickReply)
                .post("dmParentQuickReply/updateDmParentQuickReply", this::updateQuickReply)
                .files(Router.BASE + "parentMessageSending.html", this::webChatPage);
    }

    // ---- the parent and the child ---------------------------------------------------------------

    /** ChatGetListReq{studentId} -> data List<ChatListEntity{content, sendTime, owner}>, oldest first. */
    private Reply parentMessages(Call call) {
        String studentId = call.field("studentId");
        if (AccountHandlers.binding(call.parent, studentId) == null) {
            return Reply.refuse(AccountHandlers.NO_SUCH_CHILD, "未绑定该学生");
        }
        JsonArray list = new JsonArray();
        for (JsonObject message : oldestFirst(between("parentMsgs", call.parent, studentId))) {
            list.add(view(message, "content", "sendTime", "owner"));
        }
        return Reply.ok(list);
    }

    /** ChatSendReq{content, studentId}: the parent's message to the child (owner "parent"). */
    private Reply saveParentMessage(Call call) {
        String studentId = call.field("studentId");
        String content = call.field("content");
        if (AccountHandlers.binding(call.parent, studentId) == null) {
            return Reply.refuse(AccountHandlers.NO_SUCH_CHILD, "未绑定该学生");
        }
        if (content == null || content.trim().isEmpty()) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "请输入留言内容");
        }
        JsonObject message = record(call.parent, studentId);
        message.addProperty("content", content);
        message.addProperty("owner", "parent");
        store.add("parentMsgs", message);
        return Reply.okMessage("发送成功");
    }

    // ---- the class card ------------------------------------------------------------------------

    /**
     * MsgListReq{pager{page, pageSize}, reade} -> data List<ChatBrandEntity{content, audioUrl,
     * sendTime}>: the current child's class-card messages of this parent, page 1 the newest,
     * oldest first within the page. "reade" (always false from the app) filters nothing.
     */
    private Reply cardMessages(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        List<JsonObject> messages = oldestFirst(between("dmMsgs", call.parent, child == null ? null : Store.text(child, "id")));
        JsonObject pager = call.json().has("pager") ? call.json().getAsJsonObject("pager") : new JsonObject();
        int page = Math.max(number(pager, "page", 1), 1);
        int size = Math.max(number(pager, "pageSize", 20), 1);
        int end = Math.max(messages.size() - (page - 1) * size, 0);
        JsonArray list = new JsonArray();
        for (JsonObject message : messages.subList(Math.max(end - size, 0), end)) {
            list.add(view(message, "content", "audioUrl", "sendTime"));
        }
        return Reply.ok(list);
    }

    /** SendMsgEntity{content}: a text to the current child's class card. */
    private Reply sendCardText(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        String content = call.field("content");
        if (child == null) {
            return Reply.refuse(AccountHandlers.NO_SUCH_CHILD, "请先绑定孩子");
        }
        if (content == null || content.trim().isEmpty()) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "请输入留言内容");
        }
        JsonObject message = record(call.parent, Store.text(child, "id"));
        message.addProperty("content", content);
        store.add("dmMsgs", message);
        return Reply.okMessage("发送成功");
    }

    /** multipart studentId, content, file: a voice message to the child's class card, kept as an upload. */
    private Reply sendCardAudio(Call call) throws IOException {
        Map<String, Call.Part> parts = call.parts();
        String studentId = parts.containsKey("studentId") ? new String(parts.get("studentId").content, StandardCharsets.UTF_8) : null;
        Call.Part file = parts.get("file");
        if (AccountHandlers.binding(call.parent, studentId) == null) {
            return Reply.refuse(AccountHandlers.NO_SUCH_CHILD, "未绑定该学生");
        }
        if (file == null || file.fileName == null || file.content.length == 0) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "录音文件为空");
        }
        String stored = store.saveUpload(file.fileName, file.content);
        JsonObject message = record(call.parent, studentId);
        message.addProperty("content", parts.containsKey("content") ? new String(parts.get("content").content, StandardCharsets.UTF_8) : "");
        message.addProperty("audioUrl", "/upload/" + stored);
        store.add("dmMsgs", message);
        store.log("voice message " + stored + " (" + file.content.length + " bytes) for " + studentId);
        return Reply.okMessage("发送成功");
    }

    // ---- quick replies -------------------------------------------------------------------------

    /** QuickResponseListReq{pager{page, pageSize}, parentId} -> data List<QuickResponseEntity{id, content}>, oldest first. */
    private Reply quickReplies(Call call) {
        if (!Store.text(call.parent, "id").equals(call.field("parentId"))) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "无权查看");
        }
        List<JsonObject> replies = store.where("quickReplies", "parentId", Store.text(call.parent, "id"));
        JsonObject pager = call.json().has("pager") ? call.json().getAsJsonObject("pager") : new JsonObject();
        int page = Math.max(number(pager, "page", 1), 1);
        int size = Math.max(number(pager, "pageSize", 10), 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, replies.size()); i++) {
            list.add(view(replies.get(i), "id", "content"));
        }
        return Reply.ok(list);
    }

    /** UpdateQuickReq{content, parentId}: a new quick reply, up to MAX_QUICK_REPLIES. */
    private Reply saveQuickReply(Call call) {
        String parentId = Store.text(call.parent, "id");
        String content = call.field("content");
        if (!parentId.equals(call.field("parentId"))) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "无权修改");
        }
        if (content == null || content.trim().isEmpty()) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "请输入快捷回复内容");
        }
        if (store.where("quickReplies", "parentId", parentId).size() >= MAX_QUICK_REPLIES) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "最多只能添加六条快捷回复");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("parentId", parentId);
        reply.addProperty("content", content);
        store.add("quickReplies", reply);
        return Reply.okMessage("添加成功");
    }

    /** UpdateQuickReq{id, content, parentId}: changes the text of one of the parent's quick replies. */
    private Reply updateQuickReply(Call call) {
        JsonObject reply = store.find("quickReplies", "id", call.field("id"));
        String content = call.field("content");
        if (reply == null || !Store.text(reply, "parentId").equals(Store.text(call.parent, "id"))) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "该快捷回复不存在");
        }
        if (content == null || content.trim().isEmpty()) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "请输入快捷回复内容");
        }
        reply.addProperty("content", content);
        return Reply.okMessage("修改成功");
    }

    // ---- the web chat page ---------------------------------------------------------------------

    /**
     * GET parentMessageSending.html?parentid=&token= (WebChatActivity): the parent's messages with
     * the current child, as a page; the token must be the parent's session.
     */
    private Reply webChatPage(Call call) {
        Map<String, String> query = query(call.exchange.getRequestURI().getRawQuery());
        JsonObject parent = store.parentOf(query.get("token"));
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>家长留言</title></head><body><h3>家长留言</h3>");
        if (parent == null || !Store.text(parent, "id").equals(query.get("parentid"))) {
            page.append("<p>登录已失效，请重新登录</p>");
        } else {
            JsonObject child = AccountHandlers.currentChild(store, parent);
            List<JsonObject> messages = oldestFirst(between("parentMsgs", parent, child == null ? null : Store.text(child, "id")));
            if (messages.isEmpty()) {
                page.append("<p>暂无留言</p>");
            }
            for (JsonObject message : messages) {
                page.append("<p><small>").append(escape(Store.text(message, "sendTime"))).append("</small> ")
                        .append("parent".equals(Store.text(message, "owner")) ? "我" : escape(Store.text(child, "name")))
                        .append("：").append(escape(Store.text(message, "content"))).append("</p>");
            }
        }
        page.append("</body></html>");
        return Reply.raw("text/html;charset=UTF-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The records of a collection between this parent and this student. */
    private List<JsonObject> between(String collection, JsonObject parent, String studentId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : store.where(collection, "studentId", studentId)) {
            if (Store.text(parent, "id").equals(Store.text(record, "parentId"))) {
                records.add(record);
            }
        }
        return records;
    }

    private static JsonObject record(JsonObject parent, String studentId) {
        JsonObject record = new JsonObject();
        record.addProperty("studentId", studentId);
        record.addProperty("parentId", Store.text(parent, "id"));
        record.addProperty("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return record;
    }

    /** By sendTime ("yyyy-MM-dd HH:mm:ss"); those of the same second in the order they came. */
    private static List<JsonObject> oldestFirst(List<JsonObject> records) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparing(record -> String.valueOf(Store.text(record, "sendTime"))));
        return sorted;
    }

    private static JsonObject view(JsonObject record, String... fields) {
        JsonObject view = new JsonObject();
        for (String field : fields) {
            JsonElement value = record.get(field);
            view.add(field, value == null ? null : value.deepCopy());
        }
        return view;
    }

    private static int number(JsonObject object, String field, int otherwise) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? otherwise : value.getAsInt();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                query.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
