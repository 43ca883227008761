package tv.athena.live.request

/**
 * An api of requests and broadcasts; [RequestApiFactory] builds its generated "<Api>_Impl" class.
 */
interface IRequestApi
