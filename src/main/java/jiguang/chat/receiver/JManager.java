/*
 * Singleton that switches the current child for instant messaging. imLogin always logs out of
 * JMessage first. A null child, or one not registered for IM, is saved and announced at once.
 * Otherwise it logs in with the child id as user name and that id's MD5 hash as password. On
 * success it caches the password and avatar path, makes sure a local UserEntry exists, then saves
 * the child and posts a ChangeChildEvent. On failure it shows a toast, and the stored child and
 * event are left untouched.
 */
package jiguang.chat.receiver;

import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.event.ChangeChildEvent;
import com.raltevex.school.student.common.util.HashUtils;
import com.raltevex.school.student.common.widget.ToastUtils;

import java.io.File;

import jiguang.chat.database.UserEntry;
import jiguang.chat.utils.SharePreferenceManager;

import org.greenrobot.eventbus.EventBus;

public class JManager {

    private static final  JManager ourInstance = new JManager();

    public static JManager getInstance() {
        return ourInstance;
    }

    private JManager() {
    }

    public void imLogin(final Context mContext, final StudentEntity entity){
        // Logging out first means a failed login below leaves no IM session open for any child.
        JMessageClient.logout();
        // The null check comes first, so isRegisterIm is never called on a null entity.
        if(entity == null || !entity.isRegisterIm()){
            UserManager.getInstance().saveChildEntity(mContext,entity);
            //通知IM 改变状态
            ChangeChildEvent event = new ChangeChildEvent(entity);
            EventBus.getDefault().post(event);
            return;
        }
        String name = entity.getId();
        // The password is derived from the id, so the same child always gets the same password.
        final String pwdJw = HashUtils.md5(name);
        JMessageClient.login(name, pwdJw, new BasicCallback() {
            @Override
            public void gotResult(int code, String s) {
                // Code 0 is the only result treated as success; any other code falls through to
                // the toast.
                if(code == 0){
                    SharePreferenceManager.setCachedPsw(pwdJw);
                    UserInfo myInfo = JMessageClient.getMyInfo();
                    File avatarFile = myInfo.getAvatarFile();
                    if(avatarFile != null){
                        SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                    }else{
                        // A null path is stored when the new account has no avatar, so an earlier
                        // account's path is not kept.
                        SharePreferenceManager.setCachedAvatarPath(null);
                    }
                    String userName = myInfo.getUserName();
                    String appKey = myInfo.getAppKey();
                    UserEntry user = UserEntry.getUser(userName, appKey);
                    // The local record is created only the first time this user name and app key
                    // log in.
                    if(user == null){
                        user = new UserEntry(userName, appKey);
                        user.save();
                    }

                    // The child is saved and announced only after the IM state above is cached.
                    UserManager.getInstance().saveChildEntity(mContext,entity);
                    //通知IM 改变状态
                    ChangeChildEvent event = new ChangeChildEvent(entity);
                    EventBus.getDefault().post(event);
                    return;
                }
                ToastUtils.showToast(mContext,"操作失败"+s);
            }
        });

    }


}
