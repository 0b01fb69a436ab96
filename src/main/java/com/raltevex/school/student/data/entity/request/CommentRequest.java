/*
 * Body shared by HttpApi's journal queries and saves; which fields matter depends on the endpoint
 * it is posted to.
 */
package com.raltevex.school.student.data.entity.request;

import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.data.entity.Album;

import java.util.List;

public class CommentRequest {
    public List<Album> images;

    public String name;
    public String text;
    public String userId;

    public List<String> imageUrls;

    /**
     * A primitive field, so it holds false unless set.
     */
    public boolean mySelf;

    public Pager pager;
}
