/*
 * Backs a wrong-topic screen with two repository requests and local helpers for answering topics.
 * deleteTopic asks for a wrong-topic count for a subject id and markTopic asks for a wrong-topic
 * list of a given size; each shows the result or the error on mvpView after hiding the loading
 * indicator. The other methods need no network: they build option labels, create blank topics,
 * check a topic's local answers against its correct answer and join strings in sorted order.
 */
package com.raltevex.school.student.homework.ui.presenter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.TopicsEntity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.homework.data.entity.WrongBookSubjectEntity;
import com.raltevex.school.student.homework.data.entity.req.WrongTopicsReq;
import com.raltevex.school.student.homework.repository.HomeworkRepository;
import com.raltevex.school.student.homework.ui.contract.WrongTopicContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrongBookPresenter extends WrongTopicContract.WrongTopicPresenter {

    @Override
    public void deleteTopic(Context context, String reportId) {
        mvpView.showLoading();
        Map<String, String> map = new HashMap<>();
        // reportId is sent under the key subjectId, and the reply's data is shown as an Integer
        // count.
        map.put("subjectId", reportId);
        startTask(HomeworkRepository.getInstance().getWrongTopicsCount(map), this::onTopicCountLoaded, this::onTopicCountError);
    }

    private void onTopicCountLoaded(DataResponseExt responseExt) throws Exception {
        mvpView.hideLoading();
        mvpView.showCount((Integer) responseExt.data);
    }

    private void onTopicCountError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }

    @Override
    public void markTopic(Context context, String reportId, int sum) {
        mvpView.showLoading();
        WrongTopicsReq req = new WrongTopicsReq();
        // reportId again fills subjectId, and sum sets topicsNum, the number of topics requested.
        req.subjectId = reportId;
        req.topicsNum = sum;
        startTask(HomeworkRepository.getInstance().getWrongTopicsList(req), this::onWrongTopicsLoaded, this::onWrongTopicsError);
    }

    private void onWrongTopicsLoaded(DataResponseExt responseExt) throws Exception {
        mvpView.hideLoading();
        mvpView.showTopic((WrongBookSubjectEntity) responseExt.data);
    }

    private void onWrongTopicsError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }

    @Override
    public List<String> loadTopicAnswers(Context context, TopicsEntity topicsEntity) {
        List<String> answers = new ArrayList<>();
        // type 1 is a true/false question
        if (1 == topicsEntity.getTypeId()) {
            answers.add("对");
            answers.add("错");
        } else {
            // There is no empty check here, so a null option count throws NullPointerException and
            // a blank one NumberFormatException; counts above 8 still stop at H.
            int sum = Integer.parseInt(topicsEntity.getOptionNum().trim());
            for (int i = 0; i < sum; ++i) {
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
    public List<TopicsEntity> loadTopics(Context context, int sum) {
        List<TopicsEntity> list = new ArrayList<>();
        // Creates sum blank TopicsEntity objects; a sum of zero or less returns an empty list.
        for (int i = 0; i < sum; ++i) {
            list.add(new TopicsEntity());
        }
        return list;
    }

    @Override
    public boolean checkTopic(TopicsEntity topicsEntity) {
        String answer = "";
        // A null correct answer is treated as an empty string instead of throwing.
        if (topicsEntity.getAnswer() != null) {
            answer = topicsEntity.getAnswer().trim();
        }

        List<String> rightAnswerList = CommonUtils2.splitChars(answer);
        List<String> userAnswerList = topicsEntity.getLocalAnswers();

        // The counts must match first; then every chosen answer must occur in the correct answer
        // string, so choice "C" passes against "AC" and "B" fails. Order is ignored, and contains
        // also matches substrings.
        if (rightAnswerList.size() != userAnswerList.size()) return false;

        for (String item : userAnswerList) {
            if (!answer.contains(item)) {
                return false;
            }
        }
        return true;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public String joinIds(List<String> list) {
        // Lists of two or more are sorted in place, which changes the caller's list; [C, A] is
        // joined as "AC".
        if (list != null && list.size() > 1) {
            Collections.sort(list);
        }
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            sb.append(item);
        }
        return sb.toString();
    }
}
