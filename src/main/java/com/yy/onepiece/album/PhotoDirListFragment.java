/*
 * Lists photo directories supplied by MediaStoreHelper and opens a PhotoPickGridFragment for the
 * directory the user taps. When the views are set up, it immediately stacks an "ALL" grid above
 * itself without waiting for the directory result. When the result arrives, the directories list
 * is refilled in place and the "ALL" grid, if still added, gets the first directory. Grids are
 * added to the manager that holds this fragment, in the same layout_root container, with
 * back-stack entries so back returns to the list.
 */
package com.yy.onepiece.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.fragment.back.FragmentBackHandler;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.album.event.OnItemClickListener;
import com.yy.onepiece.R;
import com.yy.onepiece.album.entity.MediaDirectory;
import com.yy.onepiece.album.event.PhotoPickListener;
import com.yy.onepiece.album.utils.MediaStoreHelper;
import com.yy.onepiece.album.vb.PhotoDirectoryVB;
import com.yy.onepiece.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PhotoDirListFragment extends BaseFragment implements FragmentBackHandler, OnItemClickListener {
  @BindView(R.id.titleBar) SimpleRightTextTitleBar titleBar;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;

  MultiTypeAdapter adapter;
  RecyclerView.LayoutManager layoutManager;
  /**
   * The same list instance is handed to the adapter, so the callback's clear and addAll followed
   * by notifyDataSetChanged update the shown rows.
   */
  List<MediaDirectory> directories = new ArrayList<>();

  PhotoPickListener pickListener;


  @Override public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_photo_dir_list, container, false);
  }

  @Override public void initViews(View parent, @Nullable Bundle savedInstanceState) {
    super.initViews(parent, savedInstanceState);

    setupTitleBar();
    setupRecyclerView();

    loadDirectories();
  }

  public void setPickListener(PhotoPickListener pickListener) {
    this.pickListener = pickListener;
  }

  private void setupTitleBar() {
    titleBar.setTitle("照片");
    titleBar.setLeftBtnWithListener(R.drawable.ic_back, new View.OnClickListener() {
      @Override @SensorsDataInstrumented public void onClick(View v) {
        // Back on the title bar is delegated to the activity's own back handling.
        getActivity().onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    titleBar.setRightTextWithListener("取消", new View.OnClickListener() {
      @Override @SensorsDataInstrumented public void onClick(View v) {
        // Cancel only notifies the listener; in PhotoDirListDialogFragment that listener dismisses
        // the dialog.
        if (pickListener != null) {
          pickListener.onPickCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  private void setupRecyclerView() {
    adapter = new MultiTypeAdapter();
    adapter.register(MediaDirectory.class, new PhotoDirectoryVB(this));
    adapter.setItems(directories);

    layoutManager = new LinearLayoutManager(getContext());

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  private void loadDirectories() {
    Bundle argument = new Bundle();
    // The arguments are copied into a new Bundle before being passed to MediaStoreHelper.
    argument.putAll(getArguments());
    MediaStoreHelper.getPhotoDirs(getActivity(), argument, new MediaStoreHelper.MediaResultCallback() {
      @Override public void onResultCallback(List<MediaDirectory> dirs) {
        try {
          directories.clear();
          directories.addAll(dirs);
          adapter.notifyDataSetChanged();

          // On an empty result the list is cleared and no grid is touched. The lookup tag matches
          // openDirectory's naming: "PHOTO_GRID_TAG_" + "ALL" gives "PHOTO_GRID_TAG_ALL".
          if (directories.size() > 0) {
            PhotoPickGridFragment grid = (PhotoPickGridFragment) getFragmentManager().findFragmentByTag("PHOTO_GRID_TAG_ALL");
            if (grid != null && grid.isAdded()) {
              grid.setAlbum(directories.get(0));
            }
          }
        } catch (Throwable t) {
          LogHelper.logError("PhotoDirListFragment", "MediaStoreHelper onResultCallback error!", t);
        }
      }
    });

    // The "ALL" grid is opened before the directory result is used; the callback later finds this
    // grid by its tag.
    openDirectory(new MediaDirectory().setId("ALL"));
  }

  @Override public void onItemClick(View view, int position) {
    // position indexes directories, the same list the adapter displays.
    openDirectory(directories.get(position));
  }

  private void openDirectory(MediaDirectory directory) {
    PhotoPickGridFragment grid = new PhotoPickGridFragment();
    grid.setArguments(getArguments());
    grid.setAlbum(directory);
    grid.setPickListener(pickListener);

    // A directory whose id is "ALL" gets the tag "PHOTO_GRID_TAG_ALL". addToBackStack lets back
    // remove the grid and reveal this list.
    getFragmentManager()
        .beginTransaction()
        .add(R.id.layout_root, grid, "PHOTO_GRID_TAG_" + directory.getId())
        .addToBackStack(null)
        .commitAllowingStateLoss();
  }

  @Override public boolean onBackPressed() {
    try {
      // Pops this fragment's own child stack if it has entries; otherwise, or after an exception,
      // BaseFragment's handling decides.
      if (getChildFragmentManager().popBackStackImmediate()) {
        return true;
      }
    } catch (Throwable t) {
      LogHelper.logError("PhotoDirListFragment", "onBackPressed: ", t);
    }
    return super.onBackPressed();
  }
}
