/*
 * Backs a wrong-book screen with three repository requests and local helpers that convert answers
 * between labels and indexes. updateWrongBook and saveNote both fetch lists that end up in
 * showWrongBooks, and deleteWrongBook shows whether the server reported success. Each request
 * shows the loading indicator first, and each handler hides it before updating the view.
 * loadWrongTopicIds builds option labels from a count, loadWrongIds maps an answer string back to
 * option indexes, and joinKnowledge joins knowledge names with 、.
 */
package com.raltevex.school.student.homework.ui.presenter;

import android.text.TextUtils;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.TopicsEntity;
import com.raltevex.school.student.homework.data.entity.req.WrongTopicsReq;
import com.raltevex.school.student.homework.repository.HomeworkRepository;
import com.raltevex.school.student.homework.ui.contract.WrongBookContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrongTopicsPresenter extends WrongBookContract.WrongBookPresenter {

    @Override
    public void updateWrongBook(String subjectId, String wrongBookId) {
        mvpView.showLoading();
        WrongTopicsReq req=new WrongTopicsReq();
        // wrongBookId fills the request's id field next to the subject id, and
        // getMistakesCollection receives both.
        req.id = wrongBookId;
        req.subjectId = subjectId;
        startTask(HomeworkRepository.getInstance().getMistakesCollection(req), this::onWrongTopicDetailLoaded, this::onWrongTopicDetailError);
    }

    private void onWrongTopicDetailLoaded(DataResponseExt responseExt) throws Exception {
        mvpView.hideLoading();
        mvpView.showWrongBooks((List) responseExt.data);
    }

    private void onWrongTopicDetailError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }

    @Override
    public void saveNote(String homeworkId, String topicId) {
        mvpView.showLoading();
        Map<String, String> map = new HashMap<>();
        // homeworkId is sent under homeworkSqId and topicId under topicsObjId; the reply is shown
        // through showWrongBooks, as with updateWrongBook.
        map.put("homeworkSqId", homeworkId);
        map.put("topicsObjId", topicId);
        startTask(HomeworkRepository.getInstance().getTopicDetail(map), this::onHomeworkTopicsLoaded, this::onHomeworkTopicsError);
    }

    private void onHomeworkTopicsLoaded(DataResponseExt responseExt) throws Exception {
        mvpView.hideLoading();
        mvpView.showWrongBooks((List) responseExt.data);
    }

    private void onHomeworkTopicsError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }

    @Override
    public void deleteWrongBook(String id) {
        mvpView.showLoading();
        startTask(HomeworkRepository.getInstance().deleteWrongTopic(id), this::onTopicResultLoaded, this::onTopicResultError);
    }

    private void onTopicResultLoaded(DataResponseExt responseExt) throws Exception {
        mvpView.hideLoading();
        // Only the result bean's success flag reaches the view; the response data is not read
        // here.
        mvpView.showResult(responseExt.result.isSuccess());
    }

    private void onTopicResultError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }

    @Override
    public List<String> loadWrongTopicIds(int typeId, String answer) {
        List<String> answers = new ArrayList<>();
        // type 1 is a true/false question
        if (1 == typeId) {
            answers.add("对");
            answers.add("错");
        } else {
            // answer is parsed without trimming or an empty check, so it must be a plain integer
            // such as "4", which gives A, B, C, D; counts above 8 stop at H.
            int sum = Integer.parseInt(answer);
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
    public List<Integer> loadWrongIds(int typeId, String trim) {
        List<Integer> wrongIds = new ArrayList<>();
        if (1 == typeId) {
            // For true/false topics exactly one index is returned: 0 when trim equals 对, and 1 for
            // anything else, including null or empty.
            wrongIds.add("对".equals(trim) ? 0 : 1);
        } else {
            // For choice topics a null or empty answer yields an empty list.
            if (TextUtils.isEmpty(trim)) {
                return wrongIds;
            }
            char[] answerIds = trim.toCharArray();
            for (char item : answerIds) {
                // Each letter maps to its position, the inverse of loadWrongTopicIds: "AC" gives
                // [0, 2]. Characters outside A to H, including lowercase letters, are skipped.
                switch (item) {
                    case 'A':
                        wrongIds.add(0);
                        break;
                    case 'B':
                        wrongIds.add(1);
                        break;
                    case 'C':
                        wrongIds.add(2);
                        break;
                    case 'D':
                        wrongIds.add(3);
                        break;
                    case 'E':
                        wrongIds.add(4);
                        break;
                    case 'F':
                        wrongIds.add(5);
                        break;
                    case 'G':
                        wrongIds.add(6);
                        break;
                    case 'H':
                        wrongIds.add(7);
                        break;
                }
            }
        }

        return wrongIds;
    }

    @Override
    public String joinKnowledge(List<TopicsEntity.KnowLedgeBean> knowLedgeBeans) {
        StringBuilder sb = new StringBuilder();
        for (TopicsEntity.KnowLedgeBean item : knowLedgeBeans) {
            sb.append(item.getName() + "、");
        }

        // An empty list appends nothing and returns "" here. Otherwise names X and Y build "X、Y、",
        // and cutting the last character gives "X、Y"; a null name is appended as the text null.
        if (sb.length() == 0) {
            return "";
        }
        // drop the trailing separator
        return sb.substring(0, sb.length() - 1);
    }
}
