/*
 * Declares an empty class SubscribeHelper with no members or behavior.
 */
package com.yy.onepiece.personalcenter.view.subscribe

class SubscribeHelper
