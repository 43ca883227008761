/*
 * Sends a Thunder engine the parameter JSON for a custom stream subscription and, when
 * isThunderbolt is set, a second join-group JSON.
 */
package tv.athena.streammanager.thundersupport.old

import com.thunder.livesdk.ThunderEngine
import tv.athena.streammanager.thundersupport.ext.executeThunder
import tv.athena.streammanager.thundersupport.json.StreamSubscribeJson

class StreamTask(private val mThunderEngine: ThunderEngine,
                 val groupName:String,
                 val audioStreamName:String,
                 val videoStreamName:String,
                 val isPublishToAudioGroup:Boolean,
                 val tid:String,
                 val sid:String,
                 private val isThunderbolt:Boolean
) {
   /**
    * Both calls go through executeThunder, so each is logged with its result; the ExecuteResult
    * values are ignored, so the group call runs even if the first call failed.
    */
   fun start() {
       val json = StreamSubscribeJson.buildSubscribeJson(groupName, videoStreamName, audioStreamName)
       "custom stream:$json".executeThunder {
           mThunderEngine.setParameters(json)
       }
       if(isThunderbolt) {
           // The JSON is built only from isPublishToAudioGroup, not from the group or stream
           // names.
           val subscribeGroupOption = StreamSubscribeJson.buildJoinGroupJson(isPublishToAudioGroup)
           "subscribe group:$subscribeGroupOption".executeThunder {
               mThunderEngine.setParameters(subscribeGroupOption)
           }
       }
   }
}
