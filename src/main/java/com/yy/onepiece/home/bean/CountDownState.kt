/*
 * The four phases a countdown moves through, from none to over.
 */
package com.yy.onepiece.home.bean

enum class CountDownState {
    NONE, UNSTART, RUNNING, OVER
}
