package tv.athena.live.relationship.search

import android.app.Application
import com.yy.lpfm2.clientproto.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.athena.live.BizTestService
import tv.athena.live.relationship.persistence.FriendEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendDbSourceTest {

    private val source = FriendDbSource()

    private fun friend(uid: Long, nickName: String, remark: String) =
        FriendEntity().updateFromUserInfo(remark, UserInfo(uid = uid, nickName = nickName))

    @Before
    fun setUp() {
        BizTestService.init(RuntimeEnvironment.getApplication())
        source.put(7L, listOf(friend(1L, "annie", ""), friend(2L, "bob", "boss"), friend(3L, "carl", "")))
    }

    @Test
    fun compareUidReturnsTheServersNewFriendsAndDropsTheOnesItNoLongerHas() {
        assertEquals(listOf(4L), source.compareUid(7L, listOf(2L, 3L, 4L)))
        assertEquals(listOf(2L, 3L), source.getFriendByUids(7L, listOf(1L, 2L, 3L)).map { it.uid })
    }

    @Test
    fun aNameMatchesWhenItsLettersAppearInOrderInTheRemarkOrNickname() {
        assertEquals(listOf(1L), source.getByNickNameAndRemark(7L, "ani").map { it.uid })
        assertEquals(listOf(2L), source.getByNickNameAndRemark(7L, "bss").map { it.uid })
        assertEquals(emptyList<Long>(), source.getByNickNameAndRemark(7L, "  ").map { it.uid })
    }

    @Test
    fun aNewRemarkIsKeptForTheStoredFriendOnly() {
        source.updateFriendRemark(7L, 3L, "cousin")
        source.updateFriendRemark(7L, 9L, "nobody")
        assertEquals("cousin", source.getByUid(7L, 3L).single().remark)
        assertEquals(emptyList<FriendEntity>(), source.getByUid(7L, 9L))
    }
}
