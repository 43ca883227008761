/*
 * Empty base class with no fields or methods of its own.
 */
package com.cynelix.core.user.bean;

public class UserBeanBase {
}
