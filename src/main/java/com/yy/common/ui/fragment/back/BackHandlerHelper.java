package com.yy.common.ui.fragment.back;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Hands a back press down the fragment tree: the visible {@link FragmentBackHandler}s of a fragment
 * manager are asked first, the topmost first; if none takes it, the manager's back stack is popped.
 */
public final class BackHandlerHelper {

    private BackHandlerHelper() {
    }

    /** True when one of the manager's fragments, or its back stack, took the back press. */
    public static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (isFragmentBackHandled(fragments.get(i))) {
                return true;
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean isFragmentBackHandled(Fragment fragment) {
        return fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()
                && fragment instanceof FragmentBackHandler && ((FragmentBackHandler) fragment).onBackPressed();
    }
}
