/*
 * Contract for camera filters: color tables chosen by index or cleared, their config and paths,
 * model files, and beauty and thin-face levels exposed as getter and setter pairs.
 */
package com.cynelix.core.mobilelive;

public interface IMobileLiveFilterCore {
    void init();

    void applyEffectTable(int position);

    void applyNoEffectTable();

    void checkFilterColorTable();

    void requestColorTableConfig();

    int getBeautifyLevel();

    String getTablePath(int tabIndex);

    int getEffectTableIndex();

    String getULSEEModelFiles();

    boolean isThinFaceAvailable();

    int getBeautyParam();

    void setBeautyParam(int beautyLevel);

    int getThinFaceParam();

    void setThinFaceParam(int thinFaceParam);
}
