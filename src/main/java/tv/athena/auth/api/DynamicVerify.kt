/*
 * Holds one dynamic-verification step. Equality and hashCode both use code, URL and description in
 * the same order, so equal objects hash alike; toString labels the object NextVerify.
 */
package tv.athena.auth.api

class DynamicVerify(
    private val code: Int,
    private val dynamicVerifyUrl: String,
    private val descption: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicVerify) return false
        if (code != other.code) return false
        if (dynamicVerifyUrl != other.dynamicVerifyUrl) return false
        if (descption != other.descption) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from code and folds in each string with multiplier 31.
        var result = code
        result = 31 * result + dynamicVerifyUrl.hashCode()
        result = 31 * result + descption.hashCode()
        return result
    }

    override fun toString(): String {
        return "NextVerify(code=$code, dynamicVerifyUrl=$dynamicVerifyUrl, descption=$descption)"
    }
}
