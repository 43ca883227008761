/*
 * Header whose title only this class can set; reading it unset throws.
 */
package com.yy.onepiece.search.bean

class FilterHeader {

    lateinit var title :String
        private set;

}
