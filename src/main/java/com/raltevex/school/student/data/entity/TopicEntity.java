package com.raltevex.school.student.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the topic analysis grid: type 1 is a section title, type 5 a question number with
 * its full marks (score), the child's score (getScore), whether it was right and its topic type.
 */
public class TopicEntity implements MultiItemEntity {
    public int type;
    public String title;
    public String num;
    public double score;
    public double getScore;
    public boolean right;
    public int topicType;

    @Override
    public int getItemType() {
        return type;
    }
}
