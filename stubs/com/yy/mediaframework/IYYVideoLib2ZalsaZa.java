// Stand-in for the media framework's listener of data that the video library passes up to the app.
package com.yy.mediaframework;

import java.util.HashMap;

public interface IYYVideoLib2ZalsaZa {
    void onPassthroughDataUp(int type, int subType, HashMap data);
}
