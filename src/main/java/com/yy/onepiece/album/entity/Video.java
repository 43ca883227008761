/*
 * Holds a video's id, path, added date and duration, plus an optional thumbnail path that is set
 * after construction. Identity rests on the id alone.
 */
package com.yy.onepiece.album.entity;

public class Video implements MediaEntity {
    //视频的唯一标示
    private int id;
    //视频文件的路径
    private String path;
    //视频文件的添加时间
    private long dateAdded;
    //视频文件的时长
    private long duration;
    //视频文件的封面
    private String thumbPath;

    /**
     * The argument order is id, path, duration, dateAdded, which differs from Photo's id, path,
     * dateAdded, so the two long values are easy to swap.
     */
    public Video(int id, String path, long duration, long dateAdded) {
        this.id = id;
        this.path = path;
        this.dateAdded = dateAdded;
        this.duration = duration;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public long getDateAdded() {
        return dateAdded;
    }

    public long getDuration() {
        return duration;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so neither a Video subclass instance nor a Photo with the
        // same id is equal.
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        Video v = (Video) obj;
        return id == v.id;
    }

    @Override
    public int hashCode() {
        // The id is the hash, matching equals.
        return id;
    }

    @Override
    public String toString() {
        return "Video{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", dateAdded=" + dateAdded +
                ", duration=" + duration +
                ", thumbPath=" + thumbPath +
                '}';
    }
}
