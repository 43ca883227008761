/*
 * A ViewModel subclass for live video that declares no state or members.
 */
package com.yy.onepiece.watchlive.component.athena.video.viewmodel

import androidx.lifecycle.ViewModel

class WatchLiveVideoViewModel : ViewModel() {

}
