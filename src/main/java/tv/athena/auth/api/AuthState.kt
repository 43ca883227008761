package tv.athena.auth.api

/** Where the user's sign-in stands. */
enum class AuthState {
    NOTLOGIN,
    LOGINING,
    SUCCESS,
    FAIL
}
