package com.raltevex.school.student.update;

/**
 * The newest version the server knows: where to download it, its name and what it changes. An
 * empty url means there is nothing to update.
 */
public class UpdateResponse {

    private String url;
    private String versionName;
    private String updateHints;

    public String getUrl() {
        return url;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateHints() {
        return updateHints;
    }
}
