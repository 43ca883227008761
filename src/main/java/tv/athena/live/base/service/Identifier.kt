package tv.athena.live.base.service

/**
 * Names a service message; parsers and handlers are looked up by it, so it must compare by value.
 */
interface Identifier
