/*
 * Holds a mutable uid behind the read-only IUser view. It stays empty until code in this module
 * assigns it.
 */
package tv.athena.livemedia.thunder.injects.user

internal object UserHolder : IUser {

    override var uid: String = ""

}
