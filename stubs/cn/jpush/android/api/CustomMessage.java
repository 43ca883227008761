// Stand-in for JPush's CustomMessage: a pass-through message's title and body.
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
}
