/*
 * Describes the current user to the Thunder module, identified only by a string uid.
 */
package tv.athena.livemedia.thunder.injects.user

interface IUser {

    val uid: String

}
