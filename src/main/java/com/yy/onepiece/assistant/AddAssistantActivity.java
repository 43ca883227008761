/*
 * Screen for searching users to add as assistants. Typed text, or a press of the keyboard action,
 * goes to AssistantCore.queryUserByNum. The presenter later delivers the outcome through showData,
 * which fills the adapter, or through showError, which shows a toast. The body of onCreate uses
 * the bound views right after super.onCreate, so the layout set in onInit and the binding must
 * already be in place by then.
 */
package com.yy.onepiece.assistant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;
import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.bean.SearchUser;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.StringUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 用于添加小二
 */
public class AddAssistantActivity extends BaseMvpActivity implements IAddAssistantActivity {


    @BindView(R.id.title_bar)
    SimpleTitleBar titleBar;
    @BindView(R.id.et_input_search)
    EditText etInput;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in onCreate; showData assumes it already exists.
     */
    SearchAssistantAdapter searchAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.setTitle("添加小二");
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AddAssistantActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
      searchAdapter = new SearchAssistantAdapter(getContext());
        recyclerView.setAdapter(searchAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The keyboard action queries right away with whatever text is present, empty text
        // included. It returns true so the action is consumed.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                AssistantCore.getInstance().queryUserByNum(v.getText().toString());
                return true;
            }
        });
        // Debouncing means a query fires only after 1500 ms with no further edits, so quickly
        // typing "123" sends a single query. The subscription is tied to the activity's lifecycle.
        RxTextView.afterTextChangeEvents(etInput).debounce(1500, TimeUnit.MILLISECONDS)
                .as(bindToLifecycle())
                .subscribe(e -> {
                    queryUserByInput(e);
                });

    }

    /**
     * Reads the current text from the view, not from the event. Empty text is skipped, so clearing
     * the box sends no query.
     */
    private static void queryUserByInput(TextViewAfterTextChangeEvent e) throws Exception {
        String inputText = e.getView().getText().toString();
        if (!TextUtils.isEmpty(inputText)) {
            AssistantCore.getInstance().queryUserByNum(inputText);
        }
    }

    protected AddAssistantPresenter newPresenter() {
        return new AddAssistantPresenter();
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_assistant);
    }

    @Override
    public void showError(String error) {
        // Falls back to a generic failure message when the error is null or empty.
        showReplacingToast(StringUtils.isEmpty(error) ? "查询失败" : error);
    }

    @Override
    public void showData(List<SearchUser> searchAssistants) {
        searchAdapter.setData(searchAssistants);
    }
}
