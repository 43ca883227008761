package com.elretec.db;

/**
 * 操作DB的单行记录
 *
 */
public interface IRow {
    /**
     * 获取byte数组
     * 
     * @param col
     */
    byte[] getBlob(int col);

    /**
     * 获取byte
     * 
     * @param col
     */
    byte getByte(int col);

    /**
     * 获取bool值
     * 
     * @param col
     */
    boolean getBool(int col);

    /**
     * 获取String
     * 
     * @param col
     */
    String getString(int col);

    /**
     * 获取int
     * 
     * @param col
     */
    int getInt32(int col);

    /**
     * 打印所有的列及其对应的值
     */
    void dump();
}
