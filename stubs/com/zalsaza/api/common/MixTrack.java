// Stand-in for the short-video SDK's audio track to mix into an export.
package com.zalsaza.api.common;

public class MixTrack {
}
