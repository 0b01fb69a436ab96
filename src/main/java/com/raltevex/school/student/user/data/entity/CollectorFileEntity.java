package com.raltevex.school.student.user.data.entity;

/**
 * A collected file as the collect calls answer it: the record's id and the ids of the material and
 * file it names (as sent in CollectReq).
 */
public class CollectorFileEntity {

    private String id;
    private String boundId;
    private String fileId;
}
