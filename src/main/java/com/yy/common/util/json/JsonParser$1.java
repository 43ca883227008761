/*
 * Declares an empty TypeToken subclass with no members of its own.
 */
package com.yy.common.util.json;

import com.google.gson.reflect.TypeToken;

final class JsonParser$1 extends TypeToken {
}
