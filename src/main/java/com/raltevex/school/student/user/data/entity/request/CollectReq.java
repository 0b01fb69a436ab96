/*
 * Body shared by HttpApi's save, delete and existence-check calls for collected files; both ids
 * are plain strings, null until set.
 */
package com.raltevex.school.student.user.data.entity.request;

public class CollectReq {
    private String boundId;
    private String fileId;

    public String getBoundId() {
        return boundId;
    }

    public void setBoundId(String boundId) {
        this.boundId = boundId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
