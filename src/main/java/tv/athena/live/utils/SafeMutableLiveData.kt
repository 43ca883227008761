/*
 * Declares a generic MutableLiveData subclass that adds no members, so it behaves as
 * MutableLiveData.
 */
package tv.athena.live.utils

import androidx.lifecycle.MutableLiveData

class SafeMutableLiveData<T> : MutableLiveData<T>()
