package jiguang.chat.receiver;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushManager {
    private static final String TAG =JPushManager.class.getName() ;
    private static final  JPushManager ourInstance = new JPushManager();

    public static JPushManager getInstance() {
        return ourInstance;
    }

    private JPushManager() {
    }

    public void bind(Context mContext, String studentId, String alias, String mode, String name){
        Set<String> tags = new LinkedHashSet<>();
        tags.add(studentId);
        tags.add(mode + "." + name);
        //调用JPush API设置Tag
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 1;
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.tags = tags;
        tagAliasBean.isAliasAction = false;
        TagAliasOperatorHelper.getInstance().handleAction(mContext,TagAliasOperatorHelper.sequence,tagAliasBean);


        //调用JPush API设置Alias
        TagAliasOperatorHelper.TagAliasBean tagAliasBean1 = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean1.action = 2;
        TagAliasOperatorHelper.sequence++;
        tagAliasBean1.alias = alias;
        tagAliasBean1.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(mContext,TagAliasOperatorHelper.sequence,tagAliasBean1);
    }
    public void unBind(Context mContext, final String studentId, String alias){
        Set<String> tags = new LinkedHashSet<String>();
        tags.add(studentId);

        TagAliasOperatorHelper.TagAliasBean aliasBean = new TagAliasOperatorHelper.TagAliasBean();
        aliasBean.action = 3;
        TagAliasOperatorHelper.sequence++;
        aliasBean.tags = tags;
        aliasBean.isAliasAction = false;
        TagAliasOperatorHelper.getInstance().handleAction(mContext,TagAliasOperatorHelper.sequence,aliasBean);


        TagAliasOperatorHelper.TagAliasBean aliasBean1 = new TagAliasOperatorHelper.TagAliasBean();
        aliasBean1.action = 3;
        TagAliasOperatorHelper.sequence++;
        aliasBean1.alias = alias;
        aliasBean1.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(mContext,TagAliasOperatorHelper.sequence,aliasBean1);

    }


}
