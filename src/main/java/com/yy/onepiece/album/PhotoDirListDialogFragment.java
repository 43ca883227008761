/*
 * Shows a full-screen, transparent, undimmed dialog that hosts a PhotoDirListFragment as its only
 * initial child. The child's pick and cancel callbacks are forwarded to this dialog's own
 * pickListener, and the dialog then dismisses itself. The back key on the dialog window goes
 * through onBackPressed, which pops the child back stack first and dismisses only when nothing is
 * left to pop.
 */
package com.yy.onepiece.album;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.fragment.back.FragmentBackHandler;
import com.yy.onepiece.R;
import com.yy.onepiece.album.event.PhotoPickListener;
import com.yy.onepiece.base.BaseDialogFragment;

import java.util.ArrayList;

public class PhotoDirListDialogFragment extends BaseDialogFragment implements FragmentBackHandler {

  PhotoPickListener pickListener;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style is set before the dialog exists, so getTheme() in onCreateDialog returns this
    // theme.
    setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The back key is routed to the fragment's onBackPressed. Because that method returns true in
    // every path, super.onBackPressed here is never reached.
    Dialog dialog = new Dialog(getActivity(), getTheme()) {
      @Override public void onBackPressed() {
        if (!PhotoDirListDialogFragment.this.onBackPressed()) {
          super.onBackPressed();
        }
      }
    };
    dialog.setCanceledOnTouchOutside(true);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    return dialog;
  }

  @Override public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.activity_photo_picker, container, false);
  }

  @Override public void initViews(View parent, @Nullable Bundle savedInstanceState) {
    super.initViews(parent, savedInstanceState);

    PhotoDirListFragment dirListFragment = new PhotoDirListFragment();
    // The child receives the same arguments bundle this dialog was given.
    dirListFragment.setArguments(getArguments());
    dirListFragment.setPickListener(new PhotoPickListener() {
      @Override public void onPhotoPick(@NonNull ArrayList<String> pickedPhotos) {
        onPhotosPicked(pickedPhotos);
      }

      @Override public void onPickCancel() {
        onPickCancelled();
      }
    });

    // commitNow adds the child synchronously, so the list is in layout_root as soon as initViews
    // returns.
    getChildFragmentManager()
        .beginTransaction()
        .add(R.id.layout_root, dirListFragment)
        .commitNowAllowingStateLoss();
  }

  @Override public boolean onBackPressed() {
    try {
      // popBackStackImmediate returns false when the child stack is empty, and only then is the
      // dialog dismissed. Exceptions are logged, and back is still reported as handled.
      if (!getChildFragmentManager().popBackStackImmediate()) {
        dismiss();
      }
    } catch (Throwable t) {
      LogHelper.logError(this, "onBackPressed: ", t);
    }
    return true;
  }

  public void setPickListener(PhotoPickListener pickListener) {
    this.pickListener = pickListener;
  }

  /**
   * The listener is told before dismissal; with no listener set, the dialog still dismisses.
   */
  private void onPhotosPicked(ArrayList<String> pickedPhotos) {
    if (pickListener != null) {
      pickListener.onPhotoPick(pickedPhotos);
    }
    dismiss();
  }

  private void onPickCancelled() {
    if (pickListener != null) {
      pickListener.onPickCancel();
    }
    dismiss();
  }
}
