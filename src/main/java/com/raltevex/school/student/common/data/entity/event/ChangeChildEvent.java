/*
 * Wraps a StudentEntity reference, stored as given and without a null check, in one public field.
 */
package com.raltevex.school.student.common.data.entity.event;

import com.raltevex.school.student.common.data.entity.StudentEntity;

public class ChangeChildEvent {
    public StudentEntity studentEntity;

    public ChangeChildEvent(StudentEntity studentEntity) {
        this.studentEntity = studentEntity;
    }
}
