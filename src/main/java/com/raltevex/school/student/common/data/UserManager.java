/*
 * Stores the signed-in parent's profile, the child's profile, the child's permission list and a
 * school id in preferences, each under a fixed key as JSON or plain text. A single eagerly created
 * instance serves all callers. Each object getter returns null when its key holds nothing. Saving
 * or removing the parent also writes or deletes the school id, so the two stay together.
 */
package com.raltevex.school.student.common.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevex.school.student.common.data.entity.ExtrasEntity;
import com.raltevex.school.student.common.data.entity.ParentEntity;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.data.local.PreferencesHelper;

import java.util.List;

/**
 *  控制用户数据，账号存储和移除
 */

public class UserManager {

    /**
     * Built when the class loads, so getInstance needs no locking.
     */
    private static final UserManager ourInstance = new UserManager();

    private ExtrasEntity extras;

    public static UserManager getInstance() {
        return ourInstance;
    }

    private UserManager() {

    }

    //=================================家长账号管理 start=================================

    public ParentEntity getParentEntity(Context context){
        String userMessage = PreferencesHelper.getInstance().getString(context,"key_user");
        if(TextUtils.isEmpty(userMessage)){
            return null;
        }
        // Gson maps the stored JSON back onto ParentEntity, including the fields inherited from
        // UserEntity.
        return new Gson().fromJson(userMessage,ParentEntity.class);
    }

    public void saveParentEntity(Context context, ParentEntity entity){
        //保存用户信息
        if(entity==null){
            // A null entity leaves both the stored profile and the school id unchanged.
            return;
        }
        String userMessage = new Gson().toJson(entity);
        //保存schoolId
        saveSchoolId(context, entity.getSchoolId());
        PreferencesHelper.getInstance().setString(context,"key_user",userMessage);
    }

    public void removeParentEntity(Context context) {
        PreferencesHelper.getInstance().remove(context,"key_user");
        //删除schoolId
        removeSchoolId(context);
    }

    //=================================家长账号管理 end=================================

    //=================================孩子账号管理 start=================================

    public StudentEntity getChildEntity(Context context){
        String userMessage = PreferencesHelper.getInstance().getString(context,"key_user_child");
        if(TextUtils.isEmpty(userMessage)){
            return null;
        }
        return new Gson().fromJson(userMessage,StudentEntity.class);
    }

    public void saveChildEntity(Context context, StudentEntity entity){
        //保存用户信息
        if(entity==null){
            // A null entity leaves the stored child profile unchanged.
            return;
        }
        String userMessage = new Gson().toJson(entity);
        PreferencesHelper.getInstance().setString(context,"key_user_child",userMessage);
    }

    public void saveChildPermission(Context context, List<UseEntity> permission){
        //保存授权入口信息
        if(permission==null||permission.size()<=0){
            // A null or empty list leaves any earlier stored list in place.
            return;
        }
        String usePermission = new Gson().toJson(permission);
        PreferencesHelper.getInstance().setString(context,"key_user_child_permission",usePermission);
    }

    public List<UseEntity> getChildPermissionEntity(Context context){
        String permission = PreferencesHelper.getInstance().getString(context,"key_user_child_permission");
        if(TextUtils.isEmpty(permission)){
            return null;
        }

        // The TypeToken carries the generic List<UseEntity> type, which a plain class literal
        // cannot express.
        List<UseEntity> oauthSettingEntity =new Gson().fromJson(permission,new TypeToken<List<UseEntity>>(){}.getType());
        return oauthSettingEntity;
    }

    public void removeChildEntity(Context context) {
        // Only the child profile key is removed; the permission list under
        // key_user_child_permission is kept.
        PreferencesHelper.getInstance().remove(context,"key_user_child");
    }

    //=================================孩子账号管理 end=================================

    /**
     * 保存当前user身份的schoolId
     */
    public void saveSchoolId(Context context, String schoolId){
        // Called by saveParentEntity with the parent's school id.
        PreferencesHelper.getInstance().setString(context, "parent_school_id", schoolId);
    }

    /**
     * 获取当前user身份的schoolId
     */
    public String getSchoolId(Context context) {
        return PreferencesHelper.getInstance().getString(context, "parent_school_id");
    }

    /**
     * 删除当前user身份的schoolId
     */
    public void removeSchoolId(Context context) {
        PreferencesHelper.getInstance().remove(context, "parent_school_id");
    }
}
