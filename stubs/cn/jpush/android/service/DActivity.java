// Stand-in for JPush's DActivity: the activity the push service wakes; a plain activity here.
package cn.jpush.android.service;

import android.app.Activity;

public class DActivity extends Activity {
}
