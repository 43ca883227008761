package tv.athena.live.relationship.search

import tv.athena.core.axis.AxisProvider

/**
 * The registry's entry for IFriendSource: builds the FriendDbSource it is served by.
 */
class `IFriendSource$$AxisBinder` : AxisProvider<IFriendSource> {

    override fun buildAxisPoint(clazz: Class<IFriendSource>?): IFriendSource {
        return FriendDbSource()
    }

}
