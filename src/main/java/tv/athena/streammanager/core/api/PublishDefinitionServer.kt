/*
 * Fetches the publish definition for one sequence id: it builds a GetPublishDefinitionReq, sends
 * it through RequestHelper and maps the reply with toPublishDefinition.
 */
package tv.athena.streammanager.core.api

import com.yy.lpfm2.clientproto.GetPublishDefinitionReq
import tv.athena.streammanager.api.layout.PublishDefinition
import tv.athena.streammanager.core.util.toPublishDefinition

class PublishDefinitionServer(private val sequenceId: String) : Server<PublishDefinition> {
    override suspend fun request(): PublishDefinition? {
        val req = GetPublishDefinitionReq(sequenceId)
        val publishDefinition = RequestHelper.getPublishDefinition(req)
        // A null reply yields null, not a mapped definition.
        return publishDefinition?.let { it.toPublishDefinition() }
    }
}
