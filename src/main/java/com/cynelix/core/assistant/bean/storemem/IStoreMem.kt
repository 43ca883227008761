/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.cynelix.core.assistant.bean.storemem

interface IStoreMem
