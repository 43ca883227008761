/*
 * Adds a Bundle carrying a retry strategy to the message callback.
 */
package tv.athena.service.api

import android.os.Bundle
import com.google.protobuf.nano.MessageNano

interface IMessageCusRetryCallback<T : MessageNano> : IMessageCallback<T> {

    val retryStrategy: Bundle
}
