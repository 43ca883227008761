// Stand-in for the media framework's listener of the preview textures; no caller here implements a member of it.
package com.yy.mediaframework;

public interface ITextureListener {
}
