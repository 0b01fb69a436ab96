package com.raltevex.school.student.homework.data.entity;

/**
 * An uploaded homework file: the path the server keeps it under.
 */
public class AudioResourceEntity {

    private String path;

    public String getPath() {
        return path;
    }
}
