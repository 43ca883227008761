/*
 * Maps one friend's profile to a row of an ORMLite table, with uid as the primary key.
 * updateFromUserInfo fills the profile columns in place from a protobuf UserInfo and sets the
 * remark, which is kept locally. Most columns are private; only uid, nickName and remark are
 * readable from outside.
 */
package tv.athena.live.relationship.persistence

import com.j256.ormlite.field.DataType.INTEGER
import com.j256.ormlite.field.DataType.LONG
import com.j256.ormlite.field.DataType.STRING
import com.j256.ormlite.field.DatabaseField
import com.yy.lpfm2.clientproto.UserInfo

class FriendEntity {
    /**
     * Because id = true, two entities with the same uid map to the same row.
     */
    @DatabaseField(dataType = LONG, id = true)
    var uid: Long = 0
        private set

    @DatabaseField(dataType = INTEGER)
    private var gender: Int = 0

    @DatabaseField(dataType = STRING)
    var nickName: String = ""
        private set

    @DatabaseField(dataType = STRING)
    private var birthday: String = ""

    @DatabaseField(dataType = STRING)
    private var sign: String = ""

    @DatabaseField(dataType = STRING)
    private var intro: String = ""

    @DatabaseField(dataType = INTEGER)
    private var logoIdx: Int = 0

    @DatabaseField(dataType = STRING)
    private var logoUrl: String = ""

    @DatabaseField(dataType = STRING)
    private var extend: String = ""

    @DatabaseField(dataType = LONG)
    private var yyno: Long = 0

    @DatabaseField(dataType = STRING)
    private var passport: String = ""

    //本地字段, 需要特殊处理
    @DatabaseField(dataType = STRING)
    var remark: String = ""

    /**
     * Returns this for chaining. A null info keeps every profile field as it was and only sets
     * remark, and a null remark is stored as an empty string. For example,
     * updateFromUserInfo(null, null) on a new entity leaves uid at 0 and remark empty.
     */
    fun updateFromUserInfo(remark: String?, info: UserInfo?): FriendEntity {
        info?.let {
            this.uid = it.uid
            this.nickName = it.nickName
            this.gender = it.gender
            this.birthday = it.birthday
            this.sign = it.sign
            this.intro = it.intro
            this.logoIdx = it.logoIdx
            this.logoUrl = it.logoUrl
            this.extend = it.extend
            this.yyno = it.yyno
            this.passport = it.passport
        }

        this.remark = remark ?: ""

        return this
    }
}
