/*
 * Holds a byte payload with the DataFormat that converts between bytes and text, built from
 * whichever side the caller has. Each private subclass stores one side and derives the other
 * through the format on first access, then caches it. Equality and hashing use only the bytes.
 */
package com.yy.janus.sdk

sealed class Data {

    abstract val format: DataFormat
    abstract val data: ByteArray
    abstract val text: String

    private class BytesData(
        override val format: DataFormat,
        override val data: ByteArray
    ) : Data() {
        private val encodedText: String by lazy {
            format.encode(data)
        }

        override val text: String get() = encodedText
    }

    private class TextData(
        override val format: DataFormat,
        override val text: String
    ) : Data() {
        private val decodedData: ByteArray by lazy {
            format.decode(text)
        }

        override val data: ByteArray
            get() = decodedData

    }

    companion object {

        @JvmStatic
        @JvmName("from")
        @JvmOverloads
        fun from(data: ByteArray, format: DataFormat): Data {
            return BytesData(format, data)
        }

        @JvmStatic
        @JvmName("from")
        fun from(text: String, format: DataFormat): Data {
            return TextData(format, text)
        }

    }

    /**
     * Two instances with equal bytes are equal even when their formats differ, and comparing a
     * TextData forces its decode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Data) return false

        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        return data.contentHashCode()
    }

    override fun toString(): String {
        // Reads both data and text, so printing either subclass forces its lazy conversion.
        return "Data(format=$format, data=${data.contentToString()}, text='$text')"
    }

}
