// Stand-in for PictureSelector (com.luck.picture.lib): one selected media file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    /**
     * Holds only a path; the library's LocalMedia also carries MIME type, duration, size and more.
     */
    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
