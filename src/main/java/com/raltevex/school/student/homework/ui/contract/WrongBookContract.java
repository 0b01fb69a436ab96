/*
 * Pairs the wrong-book view with its presenter. Updates, deletions and note saves report back
 * through showResult or showError, and loaded entries arrive through showWrongBooks. Both id
 * lookups take a status and a subject id: one returns entry ids as integers, the other topic ids
 * as strings. Both return directly rather than through the view.
 */
package com.raltevex.school.student.homework.ui.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.TopicsEntity;
import com.raltevex.school.student.homework.data.entity.WrongBookSubjectEntity;

import java.util.List;

/**
 * 类功能：错题本。
 */
public interface WrongBookContract {
    interface WrongBookView extends LoadingView {
        void showWrongBooks(List<WrongBookSubjectEntity> books);

        void showResult(boolean success);

        void showError(Throwable throwable);
    }

    abstract class WrongBookPresenter extends BasePresenter<WrongBookView> {
        /**
         * 更新错题本
         */
        public abstract void updateWrongBook(String errorBook, String userId);

        /**
         * 加载错题ID
         */
        public abstract List<Integer> loadWrongIds(int status, String subjectId);

        /**
         * 加载错题题目ID
         */
        public abstract List<String> loadWrongTopicIds(int status, String subjectId);

        /**
         * 删除错题本
         */
        public abstract void deleteWrongBook(String id);

        /**
         * 保存笔记
         *
         * @param id       错题ID
         * @param noteText 笔记内容
         */
        public abstract void saveNote(String id, String noteText);

        /**
         * Builds one string from a topic's knowledge beans and returns it to the caller.
         */
        public abstract String joinKnowledge(List<TopicsEntity.KnowLedgeBean> beans);
    }
}
