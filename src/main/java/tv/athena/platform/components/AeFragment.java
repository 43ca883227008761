/*
 * Base fragment that creates an activity-result interceptor and registers itself with SlyBus in
 * onCreate, then releases both in onDestroy, so subclasses have both for the fragment's whole
 * life. onActivityResult offers each result to the interceptor first and passes it to the
 * Fragment's own handling only when the interceptor does not take it. The other lifecycle
 * overrides call the superclass first and then report the event to the Sensors Data auto-track
 * helper.
 */
package tv.athena.platform.components;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import tv.athena.core.interceptor.ActivityResultInterceptor;
import tv.athena.core.sly.SlyBus;

public abstract class AeFragment extends Fragment {

    private ActivityResultInterceptor interceptor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptor = ActivityResultInterceptor.Companion.create();
        SlyBus.Companion.register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A true return means the interceptor has consumed the result, so the Fragment's own
        // dispatch is skipped.
        if (interceptor.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This runs after super.onDestroy, so the interceptor and the bus registration stay in
        // place through the superclass teardown.
        interceptor.onDestroy();
        SlyBus.Companion.unregister(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
