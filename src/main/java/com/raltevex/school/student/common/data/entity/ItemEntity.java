package com.raltevex.school.student.common.data.entity;

/**
 * One choice in a filter or wheel list: its id and the text shown.
 */
public class ItemEntity {

    private String id;
    private String name;
    private boolean select;

    public ItemEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
