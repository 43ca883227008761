// Stand-in for JPush's JPushMessage: the result of a tag, alias or number operation.
package cn.jpush.android.api;

public class JPushMessage {
}
