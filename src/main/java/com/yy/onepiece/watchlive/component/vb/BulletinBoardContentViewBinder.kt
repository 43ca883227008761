package com.yy.onepiece.watchlive.component.vb

import com.yy.onepiece.watchlive.bean.BulletinBoardData

/**
 * The lines of the board that the live room shows, bound as BulletinBoardShowVb binds them.
 */
class BulletinBoardContentViewBinder(val boardData: BulletinBoardData?) : BulletinBoardShowVb()
