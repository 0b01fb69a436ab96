/*
 * Singleton that adds or removes JPush tags and an alias for a student through
 * TagAliasOperatorHelper. bind adds two tags, the student id and mode.name, then sets the alias.
 * unBind deletes only the student-id tag and then the alias. The shared static sequence counter is
 * incremented before every handleAction call, so each request gets its own number.
 */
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
        // LinkedHashSet keeps insertion order; if the two tags are equal they collapse into one.
        Set<String> tags = new LinkedHashSet<>();
        tags.add(studentId);
        // For example, mode a and name b give the tag a.b.
        tags.add(mode + "." + name);
        //调用JPush API设置Tag
        TagAliasOperatorHelper.TagAliasBean tagBean = new TagAliasOperatorHelper.TagAliasBean();
        tagBean.action = TagAliasOperatorHelper.ACTION_ADD;
        // The counter is bumped separately for the tag request and again for the alias request, so
        // the two never share a sequence number.
        TagAliasOperatorHelper.sequence++;
        tagBean.tags = tags;
        tagBean.isAliasAction = false;
        TagAliasOperatorHelper.getInstance().handleAction(mContext,TagAliasOperatorHelper.sequence,tagBean);


        //调用JPush API设置Alias
        TagAliasOperatorHelper.TagAliasBean aliasBean = new TagAliasOperatorHelper.TagAliasBean();
        aliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        TagAliasOperatorHelper.sequence++;
        aliasBean.alias = alias;
        aliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(mContext,TagAliasOperatorHelper.sequence,aliasBean);
    }
    public void unBind(Context mContext, final String studentId, String alias){
        Set<String> tags = new LinkedHashSet<String>();
        // Only the student-id tag is deleted; the mode.name tag added by bind is not touched here.
        tags.add(studentId);

        TagAliasOperatorHelper.TagAliasBean tagBean = new TagAliasOperatorHelper.TagAliasBean();
        tagBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        TagAliasOperatorHelper.sequence++;
        tagBean.tags = tags;
        tagBean.isAliasAction = false;
        TagAliasOperatorHelper.getInstance().handleAction(mContext,TagAliasOperatorHelper.sequence,tagBean);


        TagAliasOperatorHelper.TagAliasBean aliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // The alias request is sent as a delete with the given alias value.
        aliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        TagAliasOperatorHelper.sequence++;
        aliasBean.alias = alias;
        aliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(mContext,TagAliasOperatorHelper.sequence,aliasBean);

    }


}
