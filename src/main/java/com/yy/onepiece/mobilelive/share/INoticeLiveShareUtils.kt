/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.yy.onepiece.mobilelive.share

interface INoticeLiveShareUtils {

}
