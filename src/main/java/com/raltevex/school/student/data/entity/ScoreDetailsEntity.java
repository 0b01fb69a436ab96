package com.raltevex.school.student.data.entity;

import java.util.List;

/**
 * The child's result in one exam: the totals and the exam's courses in allScoreMsg, and one row
 * per course in listScoreMsg.
 */
public class ScoreDetailsEntity {

    public AllScoreEntity allScoreMsg;
    private List<ListScoreEntity> listScoreMsg;

    public List<ListScoreEntity> getListScoreMsg() {
        return listScoreMsg;
    }

    /**
     * The score in one course; missing is true when the child did not sit it.
     */
    public static class ListScoreEntity {

        private String id;
        private String classId;
        private String subject;
        private boolean missing;
        private String score;
        private String total;

        public String getId() {
            return id;
        }

        public String getClassId() {
            return classId;
        }

        public String getSubject() {
            return subject;
        }

        public boolean isMissing() {
            return missing;
        }

        public String getScore() {
            return score;
        }

        public String getTotal() {
            return total;
        }
    }
}
