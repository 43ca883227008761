/*
 * Declares an empty class with no constants or other members.
 */
package com.yy.onepiece.mobilelive.template.component.bean

class LiveRoomMenuConstants
