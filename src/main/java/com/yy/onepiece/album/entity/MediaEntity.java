/*
 * Common read view of a media file's path, id and added date.
 */
package com.yy.onepiece.album.entity;

public interface MediaEntity {
    //获取媒体文件的路径
    public String getPath();

    //获取媒体文件的唯一标示
    public int getId();

    // 获取媒体文件的添加日期
    public long getDateAdded();
}
