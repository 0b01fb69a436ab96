/*
 * Filter and paging body for HttpApi.getCollectionList; unset fields stay null.
 */
package com.raltevex.school.student.user.data.entity.request;

import com.raltevex.school.student.common.data.entity.Pager;

public class MyCollectionReq {
    public String filename; //文件名
    public String fileType; //文件类型
    public Pager pager;

}
