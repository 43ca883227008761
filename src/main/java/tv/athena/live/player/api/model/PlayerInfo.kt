package tv.athena.live.player.api.model

/**
 * One entry of the list a player reports through PlayerCallback.onPlayerInfoList. The app's
 * listeners only hand the list on, so an entry carries nothing they read.
 */
class PlayerInfo
