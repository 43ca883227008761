// Stand-in for the media framework's face-shot callback; no caller here implements a member of it.
package com.yy.mediaframework.screenshot;

public interface FaceShotCallback {
}
