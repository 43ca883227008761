/*
 * Hosts a single fragment through OneFragmentActivity and adds no behaviour.
 */
package com.yy.onepiece.personalcenter.storemem

import com.yy.onepiece.OneFragmentActivity

class StoreMemEditActivity : OneFragmentActivity() {
}
