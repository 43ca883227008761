// Stand-in for the push SDK's socket manager: keeps the data handed to it and its handler; connects nowhere.
package com.igexin.b.a.b.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class f {
    public final Handler n = new Handler(Looper.getMainLooper());
    private final List<m> received = new ArrayList<>();
    private boolean closed;

    public static void access$8700(f owner, m data) {
        synchronized (owner.received) {
            owner.received.add(data);
        }
    }

    /** Closes the connection after an error. */
    public void i() {
        closed = true;
    }
}
