/*
 * Body for HttpApi.getStudentPermissions; its two integer fields start at 2 unless overwritten.
 */
package com.raltevex.school.student.data.entity.request;

public class UseReq {
  public String schoolId;
  public int appPermType = 2;
  public int whatApp = 2;
  public String studentId;

}
