/*
 * Keeps the primary and backup object-storage bucket settings as mutable shared state, and turns a
 * bucket name plus object key into a public address.
 */
package com.cynelix.core.config.bean

/**
 * 缓存OSS对象存储信息
 */
object OssConfig {
    /**
     * 存储库名称
     */
    var bucketName = "yjmf"
    var endpoint = "https://oss-cn-shenzhen.aliyuncs.com"
    var domain = "https://oss-primary.example"
    var backupBucketName = "yjvf"
    var backupEndpoint = "https://oss-cn-shenzhen.aliyuncs.com"
    var backupDomain = "https://oss-backup.example"
    /**
     * 按存储库名称拼出对象的访问地址，未匹配或对应域名为空时返回空串
     */
    fun buildObjectUrl(bucket: String, objectKey: String):String {
        return when {
            // The primary bucket is checked first, so it wins if both names are equal; e.g. "yjmf"
            // with "a/b.jpg" gives domain + "/a/b.jpg", and the key is inserted unencoded.
            bucket == bucketName && domain.isNotBlank() -> {
                "$domain/$objectKey"
            }

            bucket == backupBucketName && backupDomain.isNotBlank() -> {
                "$backupDomain/$objectKey"
            }

            else -> {
                ""
            }
        }
    }

}
