/*
 * Body posted by HttpApi.relationBind; each public text field stays null until assigned.
 */
package com.raltevex.school.student.data.entity.request;

public class RelationBindReq {
   public String relationship;
   public String parentName;
   public String studentId;
}
