/*
 * On Android 8.0 and later, replaces the IActivityManager cached in ActivityManager's
 * IActivityManagerSingleton with a dynamic proxy. As a result, broadcastIntent calls made through
 * that singleton in this process pass through ActivityManagerHandler. The handler adds
 * FLAG_RECEIVER_INCLUDE_BACKGROUND to the call's Intent and then forwards every call unchanged to
 * the original instance. Any reflection failure is swallowed, leaving the original instance in
 * place.
 */
package com.yy.pushsvc.receiver;

import android.content.Intent;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HookUtil {
    private static final String TAG = "HookUtil";

    public static void hookAms() {
        try {
            // The IActivityManagerSingleton field is looked up only from API 26 (O) upward.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }

            Class activityManagerClass = Class.forName("android.app.ActivityManager");
            Field ams = activityManagerClass.getDeclaredField("IActivityManagerSingleton");//8.0
            ams.setAccessible(true);
            // The field is static, so it is read with a null receiver.
            Object amsSingleton = ams.get(null);
            Class singletonClass = Class.forName("android.util.Singleton");
            Field mInstance = singletonClass.getDeclaredField("mInstance");
            mInstance.setAccessible(true);

            Object iActivityManager = mInstance.get(amsSingleton);
            Class iActivityManagerClass = Class.forName("android.app.IActivityManager");
            InvocationHandler invocationHandler = new ActivityManagerHandler(iActivityManager);
            // The proxy implements only the IActivityManager interface and wraps the instance read
            // from mInstance.
            Object proxy = Proxy.newProxyInstance(
                    Thread.currentThread().getContextClassLoader(), new Class[]{iActivityManagerClass},
                    invocationHandler);
            // From here on, lookups through the singleton return the proxy instead of the
            // original.
            mInstance.set(amsSingleton, proxy);
        } catch (Throwable ignored) {

        }
    }

    private static class ActivityManagerHandler implements InvocationHandler {
        private Object mActivityManager;

        public ActivityManagerHandler(Object activityManager) {
            mActivityManager = activityManager;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Only broadcastIntent is altered; the Intent is the first non-null argument that is
            // an Intent, and index stays -1 if there is none.
            if(method.getName().equals("broadcastIntent")) {
                int index = -1;
                for(int i=0; i<args.length; i++) {
                    if(args[i] == null) {
                        continue;
                    } else if(args[i] instanceof Intent) {
                        index = i;
                        break;
                    }
                }

                if(index != -1) {
                    // 在包含intent的参数中设置FLAG_RECEIVER_INCLUDE_BACKGROUND
                    Intent intent = (Intent) args[index];
                    Class intentClass = intent.getClass();
                    // fallback value of the hidden FLAG_RECEIVER_INCLUDE_BACKGROUND
                    int oldFlag = 0x01000000;
                    try {
                        // Reads the real constant from the Intent class when reflection allows;
                        // otherwise the fallback above is kept.
                        Field filed = intentClass.getDeclaredField("FLAG_RECEIVER_INCLUDE_BACKGROUND");
                        filed.setAccessible(true);
                        oldFlag = (int)filed.get(null);
                    } catch (Throwable e) {
                    }
                    // ORs the flag in, so the flags already set on the Intent are kept.
                    intent.setFlags(oldFlag | intent.getFlags());
                }
            }
            try {
                // Every call, altered or not, reaches the original instance with the same
                // arguments.
                return method.invoke(mActivityManager, args);
            } catch (InvocationTargetException e) {
                // Rethrows the underlying exception so callers see the original exception type
                // rather than InvocationTargetException.
                throw e.getTargetException();
            }
        }

    }
}
