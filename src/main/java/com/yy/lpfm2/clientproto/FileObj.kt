package com.yy.lpfm2.clientproto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * One file of an OssStsConfig answer (lpfm2 clientproto FileObj, nano/Lpfm2ClientConfig).
 */
class FileObj(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val fileName: String = "",
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  val url: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<FileObj, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FileObj) return false
    return unknownFields == other.unknownFields && fileName == other.fileName && url == other.url
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fileName.hashCode()
      result = result * 37 + url.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String = "FileObj{fileName=${sanitize(fileName)}, url=${sanitize(url)}}"

  fun copy(
    fileName: String = this.fileName,
    url: String = this.url,
    unknownFields: ByteString = this.unknownFields
  ): FileObj = FileObj(fileName, url, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FileObj> = object : ProtoAdapter<FileObj>(
      FieldEncoding.LENGTH_DELIMITED,
      FileObj::class,
      "type.googleapis.com/com.yy.lpfm2.clientproto.FileObj",
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: FileObj): Int {
        var size = value.unknownFields.size
        if (value.fileName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.fileName)
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url)
        return size
      }

      override fun encode(writer: ProtoWriter, value: FileObj) {
        if (value.fileName != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fileName)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): FileObj {
        var fileName = ""
        var url = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> fileName = ProtoAdapter.STRING.decode(reader)
            2 -> url = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FileObj(fileName, url, unknownFields)
      }

      override fun redact(value: FileObj): FileObj = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
