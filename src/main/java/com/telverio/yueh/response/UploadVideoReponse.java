/*
 * Plain holder for one string, path, which stays null until setPath stores it.
 */
package com.telverio.yueh.response;

public class UploadVideoReponse {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
