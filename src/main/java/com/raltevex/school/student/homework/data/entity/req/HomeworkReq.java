/*
 * Request body that carries one student's homework submission, and the body
 * HttpApi.studentSubmitHomework sends. The homework id and type sit next to free text, image
 * references, audio annexes and per-topic answers. Every field is optional at this level: any of
 * the lists may be left null, and it is serialized however the JSON converter treats nulls.
 */
package com.raltevex.school.student.homework.data.entity.req;

import com.raltevex.school.student.common.data.entity.HomeworkAnnexEntity;

import java.util.List;

public class HomeworkReq {
    private String homeworkId;
    private int homeworkType;
    private String content;
    private List<String> imgs;
    /**
     * Audio attachments that go with the submission, reusing the shared annex entity type.
     */
    private List<HomeworkAnnexEntity> homeworkStudentAudioVoList;
    /**
     * One entry per answered topic, pairing a topic id with the student's answer.
     */
    private List<TopicsAnswersBean> topicsAnswers;


    public List<HomeworkAnnexEntity> getHomeworkStudentAudioVoList() {
        return homeworkStudentAudioVoList;
    }

    public void setHomeworkStudentAudioVoList(List<HomeworkAnnexEntity> homeworkStudentAudioVoList) {
        this.homeworkStudentAudioVoList = homeworkStudentAudioVoList;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public int getHomeworkType() {
        return homeworkType;
    }

    public void setHomeworkType(int homeworkType) {
        this.homeworkType = homeworkType;
    }



    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }



    public List<TopicsAnswersBean> getTopicsAnswers() {
        return topicsAnswers;
    }

    public void setTopicsAnswers(List<TopicsAnswersBean> topicsAnswers) {
        this.topicsAnswers = topicsAnswers;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Pairs a topic id with an answer whose stored type is Object, so a deserializer can put
     * either a plain value or a list into it.
     */
    public static class TopicsAnswersBean {
        private String topicsId;
        private Object answer;

        /**
         * Turns the stored answer into a string, so a null answer becomes "" rather than null.
         * Otherwise it uses the answer's toString(), and only if that throws does it treat the
         * answer as a list of strings and return its first element.
         */
        public String getAnswer() {
            if (answer == null) {
                return "";
            }
            try {
                return answer.toString();
            } catch (Exception e) {
                return ((List<String>) answer).get(0);
            }
        }

        /**
         * Only accepts a String, so answers set in code are never lists; only deserialized ones
         * can be.
         */
        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getTopicsId() {
            return topicsId;
        }

        public void setTopicsId(String topicsId) {
            this.topicsId = topicsId;
        }
    }
}
