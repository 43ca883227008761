package com.yy.common.rx.activityresult;

import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Starts an activity for a result and hands the result to the subscriber, through a fragment without a
 * view that it adds to the starting activity, so that the activity needs no onActivityResult of its own.
 */
public class RxActivityResult {
    private static final String TAG = "RxActivityResult";

    /** Emits the one result of the started activity, then completes. Call on the main thread. */
    public static Observable<ActivityResult> startForResult(FragmentActivity activity, Intent intent, int requestCode) {
        return Observable.create(emitter -> {
            FragmentManager fm = activity.getSupportFragmentManager();
            ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new ResultFragment();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.start(intent, requestCode, emitter);
        });
    }

    public static class ResultFragment extends Fragment {
        private final SparseArray<ObservableEmitter<ActivityResult>> emitters = new SparseArray<>();

        public ResultFragment() {
            setRetainInstance(true);
        }

        void start(Intent intent, int requestCode, ObservableEmitter<ActivityResult> emitter) {
            emitters.put(requestCode, emitter);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ObservableEmitter<ActivityResult> emitter = emitters.get(requestCode);
            if (emitter != null) {
                emitters.remove(requestCode);
                emitter.onNext(new ActivityResult(requestCode, resultCode, data));
                emitter.onComplete();
            }
        }
    }
}
