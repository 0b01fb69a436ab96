/* Stand-in for RxPermissions 0.10 (not served): only the members this app calls. */
package com.tbruyelle.rxpermissions2;

/**
 * What Android answered for one permission.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    /** Android would show a rationale: the user denied it before without "don't ask again". */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + ", shouldShowRequestPermissionRationale="
                + shouldShowRequestPermissionRationale + "}";
    }
}
