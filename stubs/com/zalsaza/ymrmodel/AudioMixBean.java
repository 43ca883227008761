// Stand-in for the short-video SDK's audio mixing settings of one track.
package com.zalsaza.ymrmodel;

public class AudioMixBean {
}
