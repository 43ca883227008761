/*
 * Keeps the background-music and original-sound controls of a video-edit music panel in step with
 * an EditSmallVideoViewModel. Three dirty bits feed one pass: setViewModel sets 0x2, a change in
 * the model's getStickerLayout LiveData sets 0x1 through onFieldChange, and invalidateAll sets
 * 0x4. executeBindings takes and clears the bits, observes that LiveData in slot 0, reads the two
 * switches of its BackgroundMusicInfo and writes a string, a text color and an icon for each
 * switch. Only four of the 24 mapped child views are written; the rest are handed to the
 * superclass as plain references.
 */
package com.yy.onepiece.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.yy.onepiece.R;
import com.yy.onepiece.smallvideo.edit.bean.BackgroundMusicInfo;
import com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel;

public class FragmentBackgroundMusicSettingBindingImpl extends FragmentBackgroundMusicSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are absent from this table because mapBindings fills them from the binding
        // tags of the four views that executeBindings writes. Ids fill slots 5 to 24.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.music_store_title, 5);
        sViewsWithIds.put(R.id.music_store_button, 6);
        sViewsWithIds.put(R.id.video_edit_title, 7);
        sViewsWithIds.put(R.id.my_video_button, 8);
        sViewsWithIds.put(R.id.devider, 9);
        sViewsWithIds.put(R.id.music_bg_icon, 10);
        sViewsWithIds.put(R.id.music_name, 11);
        sViewsWithIds.put(R.id.video_edit_music_bar_container, 12);
        sViewsWithIds.put(R.id.video_edit_music_org_tv, 13);
        sViewsWithIds.put(R.id.seekbar_container, 14);
        sViewsWithIds.put(R.id.seekbar, 15);
        sViewsWithIds.put(R.id.video_edit_music_oth_tv, 16);
        sViewsWithIds.put(R.id.video_edit_music_list, 17);
        sViewsWithIds.put(R.id.video_edit_music_icon_list_container, 18);
        sViewsWithIds.put(R.id.video_edit_music_icon_record_container, 19);
        sViewsWithIds.put(R.id.video_edit_music_icon_record_img, 20);
        sViewsWithIds.put(R.id.video_edit_music_record_text, 21);
        sViewsWithIds.put(R.id.video_edit_music_icon_list_recyclerview, 22);
        sViewsWithIds.put(R.id.video_edit_music_icon_local_container, 23);
        sViewsWithIds.put(R.id.video_edit_music_icon_local_img, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentBackgroundMusicSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array size: the root in slot 0 plus slots 1 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentBackgroundMusicSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observed slot 0 used by
        // updateLiveDataRegistration. The casts follow the superclass parameter order, so the slot
        // numbers here are not in sequence.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The four views written by executeBindings have their binding tags cleared once captured,
        // like the root.
        this.backgroundMusicIcon.setTag(null);
        this.backgroundMusicText.setTag(null);
        this.originalSoundIcon.setTag(null);
        this.originalSoundText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask checked by executeBindings, so the first pass
                // after construction computes and writes all four views even with no view model.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false to tell the caller it was not handled
        // here.
        if (1 == variableId) {
            // A value of another type makes this cast throw ClassCastException; null passes.
            setViewModel((com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The bit is set before requestRebind, so the pass it schedules re-reads
            // getStickerLayout from the new model. When the model is null, that pass drops the
            // observation instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is where executeBindings registers the getStickerLayout LiveData. Unknown
            // slots return false and trigger no rebind.
            case 0 :
                return onMusicDataChanged((androidx.lifecycle.MutableLiveData<com.yy.onepiece.smallvideo.edit.bean.BackgroundMusicInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onMusicDataChanged(androidx.lifecycle.MutableLiveData<com.yy.onepiece.smallvideo.edit.bean.BackgroundMusicInfo> ViewModelStickerLayout, int fieldId) {
        // LiveData changes arrive with field id 0; returning true asks the framework to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change that arrives during the pass set
            // new bits for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditSmallVideoViewModel viewModel = this.viewModel;
        boolean openBackgroundMusic = false;
        BackgroundMusicInfo musicData = null;
        String backgroundMusicString = null;
        int backgroundMusicColor;
        Drawable backgroundMusicDrawable;
        int originalSoundColor;
        Drawable originalSoundDrawable;
        String originalSoundString;

        // All three bits lead here because every written value depends on the same LiveData value.
        // For example, after setViewModel only 0x2 is set, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<BackgroundMusicInfo> viewModelStickerLayout;
            if (viewModel != null) {
                viewModelStickerLayout = viewModel.getStickerLayout();
            } else {
                viewModelStickerLayout = null;
            }
            // Registration runs on every pass, so a replaced view model's old LiveData stops being
            // observed and the new one starts. A null argument only drops the old one.
            updateLiveDataRegistration(0, viewModelStickerLayout);
            if (viewModelStickerLayout != null) {
                musicData = viewModelStickerLayout.getValue();
            }
            boolean openOrignMusic;
            // A null model, a null LiveData or a null value all leave both switches false. The
            // views then show the close strings, white text and off icons.
            if (musicData != null) {
                openBackgroundMusic = musicData.getOpenBackgroundMusic();
                openOrignMusic = musicData.getOpenOrignMusic();
            } else {
                openOrignMusic = false;
            }
            // record which branch of each conditional binding was taken
            if ((dirtyFlags & 0x7L) != 0) {
                if (openBackgroundMusic) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x100L | 0x1000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x80L | 0x800L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (openOrignMusic) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x400L | 0x4000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x200L | 0x2000L;
                }
            }
            // The background-music text, color and icon follow the switch, as the original-sound ones do.
            backgroundMusicString = backgroundMusicText.getResources().getString(openBackgroundMusic ? R.string.string_background_music_open : R.string.string_background_music_close);
            // For example, with openBackgroundMusic true the text turns color_ffdd00 and the icon
            // becomes shot_btn_peimusic_nor; with false, it is color_white and
            // shot_btn_peimusic_off.
            backgroundMusicColor = openBackgroundMusic ? getColorFromResource(backgroundMusicText, R.color.color_ffdd00) : getColorFromResource(backgroundMusicText, R.color.color_white);
            backgroundMusicDrawable = getDrawableFromResource(this.backgroundMusicIcon, openBackgroundMusic ? R.drawable.shot_btn_peimusic_nor : R.drawable.shot_btn_peimusic_off);
            // With openOrignMusic false, the original-sound text is color_white, the icon is
            // shot_btn_yuansheng_off and the string is string_orign_music_close. Colors and
            // drawables are resolved through each view's own resources.
            originalSoundColor = openOrignMusic ? getColorFromResource(originalSoundText, R.color.color_ffdd00) : getColorFromResource(originalSoundText, R.color.color_white);
            originalSoundDrawable = getDrawableFromResource(this.originalSoundIcon, openOrignMusic ? R.drawable.shot_btn_yuansheng_on : R.drawable.shot_btn_yuansheng_off);
            originalSoundString = originalSoundText.getResources().getString(openOrignMusic ? R.string.string_orign_music_open : R.string.string_orign_music_close);
        } else {
            // These defaults only satisfy definite assignment and never reach a view. The writes
            // below run under the same 0x7 test, and the branch bits ORed in above never touch the
            // low three bits.
            originalSoundString = null;
            originalSoundDrawable = null;
            backgroundMusicDrawable = null;
            originalSoundColor = 0;
            backgroundMusicColor = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Views are written only when one of the three bits was set, so a pass with no pending
            // change leaves them as they are.
            ImageViewBindingAdapter.setImageDrawable(this.backgroundMusicIcon, backgroundMusicDrawable);
            TextViewBindingAdapter.setText(this.backgroundMusicText, backgroundMusicString);
            this.backgroundMusicText.setTextColor(backgroundMusicColor);
            ImageViewBindingAdapter.setImageDrawable(this.originalSoundIcon, originalSoundDrawable);
            TextViewBindingAdapter.setText(this.originalSoundText, originalSoundString);
            this.originalSoundText.setTextColor(originalSoundColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
