/*
 * Describes how video windows are placed in a mixed picture: a Style plus a list of Params. Each
 * Params gives one window's height, width, x, y, recording channel and uid. Both classes compare
 * by value and clone deeply, so two layouts can be tested for equality or copied without sharing
 * Params objects.
 */
package com.yy.yylivekit.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class MixVideoLayout implements Serializable, Cloneable {
    public enum Style {
        HP, // 主副布局一样, 不关心前后
        PIP, // 主副布局, 主要指定前后
        NA // 暂未支持  视频编码输出所有流
    }

    public static class Params implements Serializable, Cloneable {
        public final int h;     // 视频窗口高
        public final int w;     // 视频窗口宽
        public final int x;     // 视频窗口x坐标
        public final int y;     // 视频窗口y坐标
        public final int mic;   // 对应录制声道
        public final long uid;  // 副播uid

        public Params(int h, int w, int x, int y, int mic, long uid) {
            this.h = h;
            this.w = w;
            this.x = x;
            this.y = y;
            this.mic = mic;
            this.uid = uid;
        }

        /**
         * Two Params are equal only when all six fields match. A subclass instance is never equal
         * because getClass() is compared.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Params params = (Params) o;
            if (h != params.h) return false;
            if (w != params.w) return false;
            if (x != params.x) return false;
            if (y != params.y) return false;
            if (mic != params.mic) return false;
            return uid == params.uid;
        }

        @Override
        public int hashCode() {
            int result = h;
            result = 31 * result + w;
            result = 31 * result + x;
            result = 31 * result + y;
            result = 31 * result + mic;
            // The long uid is folded by XOR-ing its high and low 32 bits. For example, uid
            // 0x100000001 gives 1 ^ 1 in the low word and contributes 0 after the int cast.
            result = 31 * result + (int) (uid ^ (uid >>> 32));
            return result;
        }

        @Override
        public Params clone() {
            // Builds a new instance instead of calling Object.clone. All six fields are
            // primitives, so this copy is complete.
            return new Params(this.h, this.w, this.x, this.y, this.mic, this.uid);
        }

        @Override
        public String toString() {
            return "Params{" +
                    "h=" + h +
                    ", w=" + w +
                    ", x=" + x +
                    ", y=" + y +
                    ", mic=" + mic +
                    ", uid=" + uid +
                    '}';
        }
    }

    public final Style style;

    /**
     * equals and hashCode delegate to List, which compares element by element in order. The same
     * windows listed in a different order therefore make unequal layouts.
     */
    public final List<Params> params;

    public MixVideoLayout(Style style, List<Params> params) {
        this.style = style;
        this.params = params;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MixVideoLayout that = (MixVideoLayout) o;

        if (style != that.style) return false;
        return params != null ? params.equals(that.params) : that.params == null;

    }

    @Override
    public int hashCode() {
        int result = style != null ? style.hashCode() : 0;
        result = 31 * result + (params != null ? params.hashCode() : 0);
        return result;
    }

    @Override
    public MixVideoLayout clone() throws CloneNotSupportedException {
        List<Params> clonedParams = new ArrayList<>();
        for (Params param : params) {
            clonedParams.add(param.clone());
        }
        return new MixVideoLayout(this.style, clonedParams);
    }

    @Override
    public String toString() {
        return "MixVideoLayout{" +
                "style=" + style +
                ", params=" + params +
                '}';
    }
}
