/*
 * Holds an id, a type name and an honor flag in public mutable fields; the constructor takes them
 * in the order id, typeName, hasHonor.
 */
package com.raltevex.school.student.common.data.entity.event;

public class HonourRollEvent {

    public boolean hasHonor;
    public String id;
    public String typeName;

    public HonourRollEvent(String id, String typeName, boolean hasHonor) {
        this.hasHonor = hasHonor;
        this.id = id;
        this.typeName = typeName;
    }
}
