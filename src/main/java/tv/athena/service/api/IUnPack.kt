package tv.athena.service.api

interface IUnPack {
    /** Reads the answer's bytes; false when they can't be read. */
    fun unPack(data: ByteArray): Boolean
}
