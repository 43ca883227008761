/*
 * Declares an empty class with no fields or methods.
 */
package com.yy.onepiece.mobilelive.event;

public class Placeholder {
}
