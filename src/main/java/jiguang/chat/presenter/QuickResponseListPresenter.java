/*
 * Presenter for a parent's quick-reply phrases. It lists them, edits one and adds one through
 * MessageBiz. Every request carries the parent id read from UserManager. List results go to doSuc,
 * and both writes report updateSuc. Every error handler is empty, so a failed call leaves the view
 * with no callback at all.
 */
package jiguang.chat.presenter;

import android.content.Context;

import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.Pager;

import java.util.List;

import jiguang.chat.biz.MessageBiz;
import jiguang.chat.contract.QuickResponseListContract;
import jiguang.chat.entity.request.QuickResponseListReq;
import jiguang.chat.entity.request.UpdateQuickReq;

public class QuickResponseListPresenter extends QuickResponseListContract.Presenter {
    @Override
    public void getList(Context context) {
        QuickResponseListReq request = new QuickResponseListReq();
        request.pager = new Pager(1, 10);
        request.parentId = UserManager.getInstance().getParentEntity(context).getId();
        // Only the first page described by this Pager is requested; later pages are never fetched
        // here.
        startTask(MessageBiz.getInstance().findDmParentQuickReplyListByCondition(request),
                response -> {
                            mvpView.doSuc((List) response.data);
                        },
                        throwable -> {

                        });
    }

    @Override
    public void updateContent(Context context,String id, String msg) {

        UpdateQuickReq req = new UpdateQuickReq();
        // A set id names the existing reply whose content is replaced.
        req.id = id;
        req.content = msg;
        req.parentId = UserManager.getInstance().getParentEntity(context).getId();
        startTask(MessageBiz.getInstance().updateDmParentQuickReply(req),
                response -> {
                            mvpView.updateSuc();
                        },
                        throwable -> {

                        });

    }

    @Override
    public void addContent(Context context, String msg) {
        // Uses the same request type as an edit, but id stays null because there is no existing
        // reply to name.
        UpdateQuickReq req = new UpdateQuickReq();
        req.content = msg;
        req.parentId = UserManager.getInstance().getParentEntity(context).getId();
        startTask(MessageBiz.getInstance().saveDmParentQuickReply(req),
                response -> {
                            mvpView.updateSuc();
                        },
                        throwable -> {

                        });
    }
}
