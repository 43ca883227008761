/*
 * Pairs a group type with a group id as a value key, so two instances are equal only when both
 * fields match.
 */
package tv.athena.service.api

class GroupType(val groupType: Long, val groupId: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GroupType

        if (groupType != other.groupType) return false
        if (groupId != other.groupId) return false

        return true
    }

    /**
     * Combines both fields as 31 times the type hash plus the id hash, which keeps it consistent
     * with equals.
     */
    override fun hashCode(): Int {
        var result = groupType.hashCode()
        result = 31 * result + groupId.hashCode()
        return result
    }
}
