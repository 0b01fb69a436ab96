package com.raltevex.school.student.common.data;

/**
 * One option of the media picker: its icon and its label.
 */
public class OfficeTypeData {

    private int icon;
    private String name;

    public OfficeTypeData(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getTypeId() {
        return icon;
    }

    public String getTypeName() {
        return name;
    }
}
