package jiguang.chat.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * Hands the tag and alias operations of JPushManager to the push SDK. Each operation carries a
 * sequence number that the SDK reports back with its result.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";

    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    /**
     * The number of the last operation; callers increase it before each one.
     */
    public static int sequence = 1;

    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    private TagAliasOperatorHelper() {
    }

    /**
     * One operation: on the alias when isAliasAction, else on the tags.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.isAliasAction) {
            switch (bean.action) {
                case ACTION_SET:
                    JPushInterface.setAlias(context, sequence, bean.alias);
                    return;
                case ACTION_DELETE:
                    JPushInterface.deleteAlias(context, sequence);
                    return;
                default:
                    break;
            }
        } else {
            switch (bean.action) {
                case ACTION_ADD:
                    JPushInterface.addTags(context, sequence, bean.tags);
                    return;
                case ACTION_DELETE:
                    JPushInterface.deleteTags(context, sequence, bean.tags);
                    return;
                default:
                    break;
            }
        }
        Log.w(TAG, "unsupported action " + bean.action + (bean.isAliasAction ? " on the alias" : " on the tags"));
    }
}
