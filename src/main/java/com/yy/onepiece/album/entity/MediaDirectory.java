/*
 * Groups media entities under one album folder that has an id, a name and a date. Entries are
 * filtered when added, and the cover is taken lazily from the first entry. Equality uses id and
 * name, but only when both sides have a non-empty id.
 */
package com.yy.onepiece.album.entity;

import android.text.TextUtils;

import com.yy.common.util.CommonFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An album folder. Only entries whose path passes CommonFileUtils.isValidFile are added through
 * addEntity.
 */
public class MediaDirectory {
    //目录唯一标示
    private String id;
    //目录名称
    private String name;
    //媒体列表
    private List<MediaEntity> entities = new ArrayList<>();
    //封面图片，为List中第一张图片
    private String coverPath;
    //媒体文件的添加时间
    private long dateAdded;
    /**
     * 两者id均非空时才比较id和名称
     */
    @Override
    public boolean equals(Object obj) {
        // Identity still counts as equal without an id. Two distinct directories with empty ids
        // are never equal, so a directory whose id is null equals only itself.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaDirectory)) {
            return false;
        }
        MediaDirectory md = (MediaDirectory) obj;
        boolean validIds = !TextUtils.isEmpty(id);
        boolean isOtherValidIds = !TextUtils.isEmpty(md.id);
        if (validIds && isOtherValidIds) {
            if (!TextUtils.equals(id, md.id)) {
                return false;
            }
            return TextUtils.equals(name, md.name);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Matches equals: equal directories share a non-empty id and a name, so they hash alike.
        // An empty id falls back to the name's hash, and an empty id and empty name together give
        // 0.
        if (TextUtils.isEmpty(id)) {
            if (TextUtils.isEmpty(name)) {
                return 0;
            }
            return name.hashCode();
        }
        int ids = id.hashCode();
        if (TextUtils.isEmpty(name)) {
            return ids;
        }
        return 31 * ids + name.hashCode();
    }

    public String getId() {
        return id;
    }

    public MediaDirectory setId(String id) {
        this.id = id;
        return this;
    }

    public String getCoverPath() {
        // The cover is cached on the first read after entries exist. Before any entry it stays
        // null and is tried again on the next call, and later adds never change a cached cover.
        if (coverPath == null && entities.size() > 0) {
            coverPath = entities.get(0).getPath();
        }
        return coverPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    /**
     * Returns the live list, so entries added through it skip the isValidFile filter in addEntity.
     */
    public List<MediaEntity> getEntities() {
        return entities;
    }

    public List<String> getPaths() {
        // Paths keep the entity order, and an entity with a null path contributes null.
        List<String> paths = new ArrayList<>(entities.size());
        for (MediaEntity e : entities) {
            paths.add(e.getPath());
        }
        return paths;
    }

    public void addEntity(MediaEntity mediaEntity) {
        String path = mediaEntity.getPath();
        if (CommonFileUtils.isValidFile(path)) {
            entities.add(mediaEntity);
        }
    }

    @Override
    public String toString() {
        return "MediaDirectory{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", entities.size=" + (entities == null ? 0 : entities.size()) +
                ", coverPath='" + coverPath + '\'' +
                ", dateAdded=" + dateAdded +
                '}';
    }
}
