/*
 * Callback interface with one method per choice: album or camera.
 */
package com.yy.onepiece.album.event;

public interface AlbumAndCameraSelectListener {
    void onAlbumSelected();
    void onCameraSelected();
}
