/*
 * On API 25 and below, replaces the callback of ActivityThread's main handler, via reflection,
 * with a delegating callback. For the message codes listed in its switch, that callback empties
 * QueuedWork's pending-finisher queue and then passes the message to the original callback. The
 * queue is looked up by reflection on the first clear and cached in a static field. The
 * handlerHooked flag keeps that lookup to a single attempt, whether or not it succeeded. Every
 * exception from reflection is caught and logged, so a failure leaves the handler as it was.
 */
package com.yy.onepiece;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.cynelix.core.reflect.Reflector;
import com.yy.common.mLog.LogHelper;

import java.util.concurrent.ConcurrentLinkedQueue;

class FixSpAnrHelper {
  /**
   * Set once by fetchPendingWorkFinishers; stays null if the reflective read failed.
   */
  private static ConcurrentLinkedQueue<Runnable> pendingWorkFinishers;
  private static String queuedWorkClassName = "android.app.QueuedWork";
  private static String pendingFinishersField = "sPendingWorkFinishers";
  private static boolean handlerHooked;

  private static void clearPendingWork(String reason) {
    // The flag is set even when the lookup fails, so a failed lookup is not retried and later
    // clears do nothing.
    if (!handlerHooked) {
      fetchPendingWorkFinishers();
      handlerHooked = true;
    }

    // Read into a local so the null check and the clear use the same reference.
    ConcurrentLinkedQueue<Runnable> queue = pendingWorkFinishers;
    if (queue != null) {
      queue.clear();
    }
  }


  private static void fetchPendingWorkFinishers() {
    try {
      //QueuedWork.sPendingWorkFinishers
      pendingWorkFinishers = (ConcurrentLinkedQueue<Runnable>) Reflector.forClassName(queuedWorkClassName).get(pendingFinishersField).get();
    } catch (Exception e) {
     LogHelper.logError("FixSpAnrHelper", "getPendingWorkFinishers", e);
    }
  }

  public static void hookActivityThreadHandler() {
    try {
      // On API levels above 25 the handler is left untouched and no clearing ever happens.
      if (Build.VERSION.SDK_INT > 25)
        return;

      Reflector activityThreadReflect = Reflector.forClassName("android.app.ActivityThread")
          .callNoArgs("currentActivityThread");
      if (activityThreadReflect == null)
        return;

      Handler handler = (Handler) activityThreadReflect.get("mH").get();
      if (handler == null)
        return;

      // The original callback may be null; the delegate handles that by returning false.
      Handler.Callback originCallback = (Handler.Callback) Reflector.wrap(handler).get("mCallback").get();
      Handler.Callback newCallback = new DelegatingHandlerCallback(originCallback);
      // From here on every message on the main thread handler passes through
      // DelegatingHandlerCallback first.
      Reflector.wrap(handler).set("mCallback", newCallback);
    } catch (Throwable e) {
      LogHelper.logError("FixSpAnrHelper", "tryHookActivityThreadHandler error", e);
    }
  }

  static class DelegatingHandlerCallback implements Handler.Callback {
    private final Handler.Callback delegate;

    DelegatingHandlerCallback(Handler.Callback delegate) {
      this.delegate = delegate;
    }

    @Override
    public boolean handleMessage(Message msg) {
      // Clearing happens before the original callback and the handler see the message; every other
      // code passes through unchanged.
      switch (msg.what) {
        case 137: // ActivityThread.SLEEPING
          clearPendingWork("SLEEPING");
          break;
        case 103: // ActivityThread.STOP_ACTIVITY_SHOW
        case 104: // ActivityThread.STOP_ACTIVITY_HIDE
          clearPendingWork("STOP_ACTIVITY");
          break;
        case 116: // ActivityThread.STOP_SERVICE
          clearPendingWork("STOP_SERVICE");
          break;
        case 115: // ActivityThread.SERVICE_ARGS
          clearPendingWork("SERVICE_ARGS");
          break;
      }

      // Returning false lets Handler still dispatch the message to its own handleMessage, so the
      // hook never consumes a message by itself.
      if (delegate != null)
        return delegate.handleMessage(msg);

      return false;
    }
  }
}
