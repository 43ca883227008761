package tv.athena.service.api

/** Kind of token that a bind sends to the server. */
enum class TokenType(val value: Int) {
    TYPE_NEW_UDB_TOKEN(1)
}
