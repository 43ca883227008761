/*
 * Outcome of a group publish: success carries the audio-group flag and names, failure an error
 * code defaulting to -1.
 */
package tv.athena.streammanager.thundersupport.old

import tv.athena.annotation.ProguardKeepClass

sealed class ExecutePublishGroupResult {
    @ProguardKeepClass
    data class Success(val isPublishToAudioGroup:Boolean, val groupName:String, val roomName:String): ExecutePublishGroupResult()
    @ProguardKeepClass
    data class Failure(val errorCode:Int = -1, val errorMessage:String = ""):ExecutePublishGroupResult()
}
