/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.yy.onepiece.lookforgoods.model

class Placeholder
