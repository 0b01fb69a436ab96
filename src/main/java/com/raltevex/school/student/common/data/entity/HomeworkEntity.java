package com.raltevex.school.student.common.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A homework as the teacher set it: type (1 online, 2 offline), when it was published and is due,
 * subject, name and text, the questions of an online homework, the voice clips and images of an
 * offline one, and the teacher.
 */
public class HomeworkEntity implements Serializable {

    private String id;
    private int type;
    private String publishTime;
    private String endTime;
    private String subjectName;
    private String homeworkName;
    private String homeworkContent;
    private List<TopicsEntity> topicArr;
    private List<HomeworkAnnexEntity> homeworkAudioList;
    private List<String> imageArr;
    private String teacherId;
    private String teacherName;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public String getHomeworkContent() {
        return homeworkContent;
    }

    public List<TopicsEntity> getTopicArr() {
        return topicArr;
    }

    public List<HomeworkAnnexEntity> getHomeworkAudioList() {
        return homeworkAudioList;
    }

    public List<String> getImageArr() {
        return imageArr;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
