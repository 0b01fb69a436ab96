/*
 * Body of the update-check request: fixed type and item codes plus the installed version number.
 */
package com.raltevex.school.student.update;

public class UpdateRequest {
    public int type = 2;
    public int item = 2;
    public double versionNumber;
}
