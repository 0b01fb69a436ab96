/*
 * Builds option labels for a topic and submits a task's answers. loadAnswers turns a topic's type
 * and option count into the labels the view offers. loadTopics gathers each topic's locally chosen
 * answers into a HomeworkReq of type 1 and submits it. On success the loading indicator is hidden,
 * a SubmitHomeworkEvent is posted on the default EventBus and a success string is shown; on
 * failure the error is shown.
 */
package com.raltevex.school.student.homework.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.TaskEntity;
import com.raltevex.school.student.common.data.entity.TopicsEntity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.event.SubmitHomeworkEvent;
import com.raltevex.school.student.homework.data.entity.req.HomeworkReq;
import com.raltevex.school.student.homework.repository.HomeworkRepository;
import com.raltevex.school.student.homework.ui.contract.TaskTopicContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeworkSubmitPresenter extends TaskTopicContract.TaskTopicPresenter {

    @Override
    public List<String> loadAnswers(Context context, TopicsEntity topicsEntity) {
        List<String> answers = new ArrayList<>();
        // type 1 is a true/false question
        if (1 == topicsEntity.getTypeId()) {
            answers.add("对");
            answers.add("错");
        } else {
            // With no option count an empty list is returned instead of parsing; a non-numeric
            // count would make parseInt throw NumberFormatException.
            if (TextUtils.isEmpty(topicsEntity.getOptionNum())) {
                return answers;
            }
            int optionCount = Integer.parseInt(topicsEntity.getOptionNum().trim());
            // Only indexes 0 to 7 have a label, so an option count of 4 gives A, B, C, D while 10
            // still gives just the eight letters A to H.
            for (int i = 0; i < optionCount; ++i) {
                switch (i) {
                    case 0:
                        answers.add("A");
                        break;
                    case 1:
                        answers.add("B");
                        break;
                    case 2:
                        answers.add("C");
                        break;
                    case 3:
                        answers.add("D");
                        break;
                    case 4:
                        answers.add("E");
                        break;
                    case 5:
                        answers.add("F");
                        break;
                    case 6:
                        answers.add("G");
                        break;
                    case 7:
                        answers.add("H");
                        break;
                }
            }
        }
        return answers;
    }

    @Override
    public void loadTopics(Context context, TaskEntity taskEntity) {
        mvpView.showLoading();
        HomeworkReq req = new HomeworkReq();
        req.setHomeworkId(taskEntity.getId());
        req.setHomeworkType(1);
        List<HomeworkReq.TopicsAnswersBean> topicsAnswers = new ArrayList<>();
        for (TopicsEntity topicsEntity : taskEntity.getHomeworkObj().getTopicArr()) {
            // Topics with no local answers are skipped, so the request lists only answered topics.
            if (CommonUtils2.isCollectionEmpty(topicsEntity.getLocalAnswers())) {
                continue;
            }

            HomeworkReq.TopicsAnswersBean topicsAnswer = new HomeworkReq.TopicsAnswersBean();
            topicsAnswer.setTopicsId(topicsEntity.getId());
            StringBuilder sb = new StringBuilder();
            List<String> answers = topicsEntity.getLocalAnswers();
            // Sorting makes the answer string independent of tap order: choices picked as C then A
            // are sent as "AC". The sort happens in place on the topic's own local answer list.
            Collections.sort(answers);
            for (String item : answers) {
                sb.append(item);
            }
            topicsAnswer.setAnswer(sb.toString());
            topicsAnswers.add(topicsAnswer);
        }

        req.setTopicsAnswers(topicsAnswers);
        startTask(HomeworkRepository.getInstance().submitHomework(req), result -> {
            onSubmitSucceeded(context, result);
        }, error -> {
            onSubmitFailed(error);
        });
    }

    private void onSubmitSucceeded(Context context, DataResponseExt.ResultBean result) throws Exception {
        mvpView.hideLoading();
        // SubmitHomeworkEvent goes to every subscriber on the default EventBus, and only after a
        // successful submit.
        org.greenrobot.eventbus.EventBus.getDefault().post(new SubmitHomeworkEvent());
        mvpView.showResult(context.getString(R.string.submit_suc));
    }

    private void onSubmitFailed(Throwable error) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(error);
    }
}
