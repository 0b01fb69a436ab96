/*
 * Broadcast receiver for JPush intents. onReceive logs each intent with its extras. When a
 * notification is received, it updates unread markers. When a notification is opened, it navigates
 * to a screen. In both cases the integer type in the JSON extra picks the branch. Received
 * notifications set a stored notice flag or post SystemNoticeEvent, NoticeRefreshEvent or
 * HonourRollEvent on the EventBus. Opened notifications route through ARouter paths. All other
 * actions are only logged, and any exception in onReceive is caught and logged.
 */
package jiguang.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.data.entity.event.HonourRollEvent;
import com.raltevex.school.student.common.data.local.PreferencesHelper;

import java.util.Iterator;
import java.util.List;

import jiguang.chat.entity.NoticeRefreshEvent;
import jiguang.chat.entity.SystemNoticeEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = MyReceiver.class.getSimpleName();
    /**
     * Reassigned on every onReceive; the opened-notification branch for type 41 reads the child
     * from this field instead of its context parameter.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
       // One try block covers the whole handler, so a missing extras bundle or any runtime error
       // is logged instead of propagating.
       try{
           mContext =context;
           Bundle bundle = intent.getExtras();
           // printBundle runs on every broadcast, because the string is built before Log.d is
           // called.
           Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

           if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
               // The registration id is only logged, not stored anywhere.
               String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
               Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
           } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
               Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

           } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
               int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
               Log.d(TAG, "[MyReceiver] 接收到推送下来的通知 ID: " + notifactionId);
               // A received notification only updates unread state; navigation waits until the
               // user opens it.
               showDotAndLogic(context,bundle);
           } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
               Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
               analysisNotice(context,bundle);
           } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
               Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
           } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
               // The connection state comes from the intent itself and defaults to false when
               // absent.
               boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
               Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
           } else {
               Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
           }
       }catch (Exception e){
           Log.e(TAG, "[MyReceiver] onReceive failed - " + intent.getAction(), e);
       }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra. The notification id and the connection flag are read with
        // typed getters, and the JSON extra is expanded into one line per top-level key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty JSON extra is logged and skipped, so no JSONObject is built
                // from it.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each line repeats the outer key with one inner pair, so {"type":0} gives
                        // key:cn.jpush.android.EXTRA, value: [type - 0].
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON only drops its expanded lines; the loop still prints the
                    // other keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other value is rendered by string concatenation, so a null value prints as
                // null.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * 跳转详情
     */
    private void analysisNotice(Context context, Bundle bundle) {
        // The extras must be JSON with an integer type field. A missing field or bad JSON throws
        // JSONException, which is printed, and then nothing is opened.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(extras);
            String id;

            int type = jsonObject.getInt("type");
            switch (type) {
                case 0://系统公告
                    // Type 0 also requires an id key, which becomes the detail screen's id extra.
                    id = jsonObject.getString("id");
                    ARouter.getInstance().build("/app/NoticeDetailActivity")
                            .withString("id",id)
                            .navigation();
                    break;
                case 23://抵离校提醒
                    ARouter.getInstance().build("/user/SchoolAttendanceRecordActivity").navigation();
                    break;
                case 12://评价内容
                    ARouter.getInstance().build("/user/StudentEvaluateActivity").navigation();
                    break;
                case 13://教学评价
                    // Type 13 opens nothing when no child is stored.
                    if (UserManager.getInstance().getChildEntity(context) == null) return;
                    ARouter.getInstance().build("/user/StudentTeachingEvaluationActivity").navigation();
                    break;
                case 44://请假
                    ARouter.getInstance().build("/attendance/LeaveActivity").navigation();
                    break;
                case 17://公告通知
                    ARouter.getInstance().build("/app/SchoolNoticeActivity").navigation();
                    break;
                case 2://作业

                    // Type 2 searches the child's permissions for the entry whose identify is xx.
                    // It then looks in that entry for the homeworkMgr child and passes it to the
                    // homework screen. If either one is missing, nothing opens.
                    List<UseEntity> pers = UserManager.getInstance().getChildPermissionEntity(context);

                    for (int j=0;j<pers.size();j++) {
                        UseEntity entity = pers.get(j);

                        if (entity.getIdentify().equals("xx")) {
                            for (UseChildrenEntity child : entity.getChildren()) {
                                if (child.getIdentify().equals("homeworkMgr")) {//作业
                                    ARouter.getInstance().build("/hw/HomeWorkActivity").withSerializable("object",child).navigation();
                                    // This break only leaves the inner loop; the next break ends
                                    // the outer search after the first xx entry.
                                    break;
                                }
                            }
                            break;
                        }
                    }

                    break;
                // Types 16 and 25 are recognised but open nothing.
                case 16:
                   break;
                case 22://访客
                    ARouter.getInstance().build("/attendance/VisitorListActivity").navigation();
                    break;
                case 25:
                    break;
                case 35:
                    // Type 35 carries a nested JSON string under json; its typeName and id fill
                    // the honour detail screen.
                    String json = jsonObject.getString("json");
                    JSONObject honourJson = new JSONObject(json);
                    ARouter.getInstance().build("/hw/HonorDetailActivity").withString("name",honourJson.getString("typeName")).withString("id",honourJson.getString("id")).navigation();
                    break;
                case 41:
                    // Type 41 passes the current child's id, read through mContext.
                    ARouter.getInstance().build("/app/StudentAttendanceActivity").withString("id",UserManager.getInstance().getChildEntity(mContext).getId()).navigation();
                    break;
                // Unknown types are ignored.
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示小红点
     */
    private void showDotAndLogic(Context context,Bundle bundle) {
        // Parsed the same way as in analysisNotice; a parse failure means no marker is updated.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(extras);

            int type = jsonObject.getInt("type");
            switch (type) {
                case 0://系统公告
                    // Type 0 stores the notice dot flag in preferences instead of posting an
                    // event, so it persists until something resets it.
                    PreferencesHelper.getInstance().setBoolean(context, "is_show_notice_dot",true);
                    break;
                // Types 25, 22, 12 and 13 all post a SystemNoticeEvent carrying the notification's
                // id.
                case 25:

                    EventBus.getDefault().post(new SystemNoticeEvent(jsonObject.getString("id")));
                    break;
                case 22://访客
                case 12://评价内容
                case 13://教学评价
                    EventBus.getDefault().post(new SystemNoticeEvent(jsonObject.getString("id")));
                    break;
                case 16:
                    // Type 16 posts an empty NoticeRefreshEvent with no id.
                    EventBus.getDefault().post(new NoticeRefreshEvent());
                    break;
                case 2://作业
                    // Type 2 posts only when the child's xx permission entry has a homeworkMgr
                    // child.
                    List<UseEntity> pers = UserManager.getInstance().getChildPermissionEntity(context);

                    for (int j=0;j<pers.size();j++) {
                        UseEntity entity = pers.get(j);

                        if (entity.getIdentify().equals("xx")) {
                            for (UseChildrenEntity child : entity.getChildren()) {
                                if (child.getIdentify().equals("homeworkMgr")) {//作业
                                    // Unlike the opened case, this inner loop does not stop, so
                                    // each matching child posts its own event.
                                    EventBus.getDefault().post(new SystemNoticeEvent(jsonObject.getString("id")));
                                }
                            }
                            break;
                        }
                    }

                    break;
                // Types 44, 17 and 41 are accepted without any update.
                case 44:
                    break;
                case 17:
                    break;
                case 35:
                    String json = jsonObject.getString("json");
                    JSONObject honourJson = new JSONObject(json);
                    // Type 35 builds the event from the nested json string's id and typeName, with
                    // the flag set to true.
                    HonourRollEvent event = new HonourRollEvent(honourJson.getString("id"),honourJson.getString("typeName"),true);
                    EventBus.getDefault().post(event);
                    break;
                case 41:
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
