/*
 * Activity counterpart of the fragment base. onCreate creates an activity-result interceptor and
 * registers with SlyBus, onActivityResult lets the interceptor consume a result before the default
 * handling, and onDestroy releases the interceptor and unregisters after the superclass teardown.
 */
package tv.athena.platform.components;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import tv.athena.core.interceptor.ActivityResultInterceptor;
import tv.athena.core.sly.SlyBus;

public abstract class AeFragmentActivity extends FragmentActivity {

    private ActivityResultInterceptor interceptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptor = ActivityResultInterceptor.Companion.create();
        SlyBus.Companion.register(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early when the interceptor reports that it has handled the result.
        if (interceptor.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        interceptor.onDestroy();
        SlyBus.Companion.unregister(this);
    }
}
