/*
 * Shows a dialog anchored to the bottom of the screen, with a wheel picker over a list of category
 * strings, and reports the chosen one to a listener. Callers use one of the two static show
 * methods. Each creates an instance, sets its parent fragment manager, title and listener, and
 * passes the list, plus an optional default, through the arguments bundle. onCreate reads the
 * bundle back and onContentViewCreated fills the picker and chooses its start position. The done
 * button then reads the picker and calls the listener before hiding. The title and listener live
 * only in fields, not in the bundle.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.yy.common.ui.widget.NumberPickerView;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;

import java.util.ArrayList;
import java.util.List;

public class CategorySelector extends PopupComponent {

    /**
     * Read from the arguments in onCreate; when it is null or empty the picker is left unfilled.
     */
    private List<String> categories;
    private String defaultCategory;
    private CategorySelectorListener listener;
    /**
     * Must be set before show; it is copied to the title view in onContentViewCreated.
     */
    String titleText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.numberPicker)
    NumberPickerView mTypeChooser;

    /**
     * Like the variant that takes a default, but with no default, so the picker starts at the
     * middle item.
     */
    public static void showCategorySelector(FragmentManager manager, String titleText, ArrayList<String> categories, CategorySelectorListener listener) {
        CategorySelector dialog = new CategorySelector();
        dialog.setParentFragmentManager(manager);
        dialog.setTitleText(titleText);
        dialog.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("category_list", categories);
        dialog.show(bundle);
    }

    public static void showCategorySelectorWithDefault(FragmentManager manager, String titleText,
                                                       ArrayList<String> categories, String defaultCategory,
                                                       CategorySelectorListener listener) {
        CategorySelector dialog = new CategorySelector();
        dialog.setParentFragmentManager(manager);
        dialog.setTitleText(titleText);
        dialog.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("category_list", categories);
        bundle.putString("DEFAULT_CATEGORY", defaultCategory);
        dialog.show(bundle);
    }

    public void setListener(CategorySelectorListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar);
        if (getArguments() != null) {
            categories = getArguments().getStringArrayList("category_list");
            defaultCategory = getArguments().getString("DEFAULT_CATEGORY", "");
        }
    }

    @Override
    public View onCreateContentView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.category_selector, container, false);
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        if (null != categories && categories.size() > 0) {
            // Each string is wrapped as a picker Item whose name is that string, so a picker value
            // equals the index in the list.
            mTypeChooser.setDisplayedValues(categories.stream().map(name -> (NumberPickerView.Item) () -> name).toArray(NumberPickerView.Item[]::new));
            mTypeChooser.setMinValue(0);
            // Values run from 0 to size-1, so the picker value is directly a list index. Wrapping
            // is off, so the wheel stops at both ends.
            mTypeChooser.setMaxValue(categories.size() - 1);
            mTypeChooser.setWrapSelectorWheel(false);
            // Starts on the first occurrence of the default when it is non-empty and present in
            // the list.
            if (!TextUtils.isEmpty(defaultCategory) && categories.contains(defaultCategory)
                    && categories.indexOf(defaultCategory) >= 0 && categories.indexOf(defaultCategory) < categories.size()) {
                mTypeChooser.setValue(categories.indexOf(defaultCategory));
            } else {
                // Otherwise starts in the middle. For 5 items, (5-1)/2 = 2 selects the third; for
                // 4 items, (4-1)/2 = 1 selects the second.
                mTypeChooser.setValue((categories.size() - 1) / 2);
            }
        }
        // Runs whether or not any categories arrived, so the title is set in every case.
        title.setText(titleText);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Styles the window as a dimmed sheet at the bottom. A tap outside closes it, the
        // background is transparent, the dim is 0.55, and from API 19 the status bar is
        // translucent.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 非全屏背景
        dialog.getWindow().getAttributes().dimAmount = 0.55f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @OnClick({R.id.cancle, R.id.done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                hide();
                break;
            case R.id.done:
                // The picker value indexes its displayed items, so the reported name and position
                // match the list passed in. The listener is skipped when no list arrived, and the
                // dialog hides either way.
                if (null != listener && null != categories) {
                    listener.onSelected(
                            mTypeChooser.getDisplayedValues()[mTypeChooser.getValue()].name(),
                            mTypeChooser.getValue());
                }
                hide();
                break;
        }
    }
}
