/*
 * Submits a visitor application through submitVisitorApply, with a loading indicator shown around
 * the call. A response whose data is the string "1" is reported to the view. Any other response,
 * and any error, is shown as a toast through the given Context. Text containing "头像" is replaced
 * by a fixed message with photo requirements.
 */
package com.raltevex.school.student.attendance.ui.presenter;

import android.content.Context;

import com.raltevex.school.student.attendance.data.entity.VisitorItemEntity;
import com.raltevex.school.student.attendance.repository.AttendanceRepository;
import com.raltevex.school.student.attendance.ui.contract.VisitorDetailContract;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.widget.ToastUtils;

public class VisitorDetailPresenterImpl extends VisitorDetailContract.VisitorDetailPresenter{

    @Override
    public void submitVisitorItem(VisitorItemEntity visitorItemEntity,Context context) {
        mvpView.showLoading();
        startTask(AttendanceRepository.getInstance().submitVisitorApply(visitorItemEntity),
                data->onSubmitResponse(context,data),
                throwable -> onSubmitError(context,throwable));
    }

    private void onSubmitResponse(Context context,DataResponseExt ext) throws Exception{
        mvpView.hideLoading();
        // ext.data is cast to String, and only the exact text "1" counts as accepted.
        if(((String)ext.data).toString().equals("1")){
            mvpView.showSubmitResult(((String)ext.data).toString());
        }else {
            // On rejection the reason text is read from ext.data2.
            if (ext.data2.toString().contains("头像")) {
                ToastUtils.showToast(context, "请提供近照，露出头肩，正面光线充足，无美颜，背景不要有强光源、不出现其他人脸");
            } else {
                ToastUtils.showToast(context, ext.data2.toString());
            }
        }
    }

    private void onSubmitError(Context context,Throwable throwable) throws Exception{
        // Falls back to toString when the throwable has no message, so the contains check below
        // never sees null.
        String message = throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
        if(message.contains("头像")){
            ToastUtils.showToast(context,"请提供近照，露出头肩，正面光线充足，无美颜，背景不要有强光源、不出现其他人脸");
        }else{
            ToastUtils.showToast(context,message);
        }
        mvpView.hideLoading();
    }
}
