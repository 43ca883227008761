// Stand-in for the media framework's hooks for outside decoding and outside camera data; no caller here implements a member of them.
package com.yy.mediaframework;

public class ExternalInterface {
    public interface IExternalDecode {
    }

    public interface IExternalCameraData {
    }
}
