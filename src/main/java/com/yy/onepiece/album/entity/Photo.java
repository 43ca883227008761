/*
 * Holds one picked image's id, path and added date; equality and hashing use only the id.
 */
package com.yy.onepiece.album.entity;

/**
 * 选择的照片实体
 */
public class Photo implements MediaEntity {
    private int id; // 图片id
    private String path; // 图片路径
    private long dateAdded;//添加时间

    public Photo(int id, String path,long dateAdded) {
        this.id = id;
        this.path = path;
        this.dateAdded = dateAdded;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Photo)) {
            return false;
        }
        Photo p = (Photo) obj;
        // Path and date are ignored, so two photos with the same id match even with different
        // paths. A Video with that id never equals a Photo.
        return id == p.id;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, consistent with equals.
        return id;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public long getDateAdded() {
        return dateAdded;
    }

    @Override
    public String toString() {
        return "Photo{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", dateAdded=" + dateAdded +
                '}';
    }
}
