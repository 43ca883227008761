/*
 * Full-screen dialog fragment that edits a channel bulletin: a single-line title cut to 7
 * characters, plus a list of body lines. A new line cannot be added while any row is empty, the
 * rows already hold 40 characters in total, or there are 10 rows. onCreate copies the passed lines
 * into `contents` and their texts into `originalTexts`, keeping at least one row; the same
 * `contents` list goes to both the adapter and the BulletinBoardVb binder, which calls back
 * through the listener methods at the end. Submitting validates the input, reports the submission,
 * posts JSON to a create or update URL chosen by boardData.recordId and dismisses at once; the
 * server's reply arrives later as a BulletinBoardCreateRet on RxBus. Cancel compares the current
 * state with the originals and asks before discarding.
 */
package com.yy.onepiece.watchlive.component.weiget;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.consts.ApiUrls;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.http.body.RequestBodies;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.mLog.LogHelper;
import com.yy.common.rx.RxBus;
import com.yy.common.util.KeyboardUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.ui.widget.tagview.DensityUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.watchlive.bean.BulletinBoardContent;
import com.yy.onepiece.watchlive.bean.BulletinBoardCreateRet;
import com.yy.onepiece.watchlive.bean.BulletinBoardData;
import com.yy.onepiece.watchlive.component.vb.BulletinBoardVb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the row listener so each BulletinBoardVb row can ask for its line to be deleted,
 * report text edits and trigger the length toast.
 */
public class BulletinBoardEditDialog extends DialogFragment implements BulletinBoardVb.IBulletinBoardVbListener {

    /**
     * The view references below are bound by id in onViewCreated and are null before it runs.
     */
    RecyclerView recyclerView;
    View finishButton;
    View cancelButton;
    View addLineLayout;
    EditText titleEdit;
    View deleteTitleIcon;
    View deleteContentIcon;
    View anchorView;
    private MultiTypeAdapter adapter;
    private BulletinBoardData boardData;

    /**
     * Drops an insertion whose text is exactly one newline, so Enter cannot break the title;
     * returning null keeps any other input unchanged, including pasted text that holds a newline
     * among other characters.
     */
    private InputFilter newlineFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        }
    };

    /**
     * 正文
     */
    private ArrayList<BulletinBoardContent> contents = new ArrayList<>();

    /**
     * 原始数据
     */
    private ArrayList<String> originalTexts = new ArrayList<>();

    /**
     * Main-thread handler that onDelLine uses to defer row removal to a later turn of the main
     * loop.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Passes the bulletin and its lines as serializable arguments, which onCreate reads back; a
     * null bulletin makes the dialog close itself as soon as it is created.
     */
    public static void show(FragmentManager fragmentManager, BulletinBoardData boardData, ArrayList<BulletinBoardContent> contents) {
        BulletinBoardEditDialog dialog = new BulletinBoardEditDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bulletin_board_data", boardData);
        bundle.putSerializable("bulletin_board_contents", contents);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light, title-less full-screen theme; onCreateDialog makes the window background
        // transparent.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);

        // Each passed line is copied into a new BulletinBoardContent, so edits here change only
        // the copies, and its text is recorded at the same index in originalTexts for later
        // comparison.
        ArrayList<BulletinBoardContent> oldContents = (ArrayList<BulletinBoardContent>) getArguments().getSerializable("bulletin_board_contents");
        BulletinBoardData boardData = (BulletinBoardData) getArguments().getSerializable("bulletin_board_data");

        if (oldContents != null) {
            for (int i = 0; i < oldContents.size(); i++) {
                BulletinBoardContent oldTextLine = new BulletinBoardContent();
                String text = oldContents.get(i).getContent();
                oldTextLine.setContent(text);

                originalTexts.add(text);
                contents.add(oldTextLine);
            }
        }

        // An empty bulletin still gets one blank row; originalTexts gets a matching "" so an
        // untouched blank row compares as unchanged, since TextUtils.isEmpty treats null and ""
        // alike.
        if (contents.size() <= 0) {
            BulletinBoardContent boardContentFirstLine = new BulletinBoardContent();
            originalTexts.add("");
            contents.add(boardContentFirstLine);
        }

        // onCreate still returns normally after dismissing, so boardData stays null and later code
        // checks for that.
        if (boardData == null) {
            //要编辑的公告为空，直接关闭对话框
            dismissDialog();
        } else {
            this.boardData = boardData;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_bulletin_board_dialog, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside does not close the dialog; only the cancel and finish buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//可以去除标题
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rvBulletinBoardEdit);
        finishButton = view.findViewById(R.id.btFinish);
        cancelButton = view.findViewById(R.id.btCancal);
        addLineLayout = view.findViewById(R.id.rlAddLine);
        titleEdit = view.findViewById(R.id.etBulletinBoardTitle);
        deleteTitleIcon = view.findViewById(R.id.ivDelTitle);
        deleteContentIcon = view.findViewById(R.id.ivDelContent);
        anchorView = view.findViewById(R.id.ncv);


        // setFilters replaces any filters from the layout with the newline filter alone; the
        // 7-character cap comes from the text watcher below.
        titleEdit.setFilters(new InputFilter[]{newlineFilter});
        deleteTitleIcon.setOnClickListener(v -> {
            titleEdit.setText("");
        });
        // Clearing leaves one empty, focused row rather than an empty list.
        deleteContentIcon.setOnClickListener(v -> {
            deleteContentIcon.setVisibility(View.GONE);
            clearContents();
        });

        adapter = new MultiTypeAdapter();
        // Adapter and binder share the contents list itself, so any change to it shows after
        // notifyDataSetChanged.
        adapter.register(BulletinBoardContent.class, new BulletinBoardVb(this, contents));
        adapter.setItems(contents);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The title starts as the bulletin's title, with the cursor at the end and the keyboard
        // shown.
        titleEdit.setText(boardData == null || boardData.title == null ? "" : boardData.title);
        titleEdit.requestFocus();
        titleEdit.setSelection(titleEdit.getText().length());
        KeyboardUtils.showKeyboard(getActivity(), titleEdit);

        finishButton.setOnClickListener(v -> {
            submit();
        });
        cancelButton.setOnClickListener(v -> {
            // With changes, the prompt's OK button dismisses without saving and its cancel button
            // runs submit, which leaves the dialog open if validation fails; without changes the
            // dialog simply closes.
            if (hasUnsavedChanges()) {
                DialogManager dialogManager = new DialogManager(getContext(), false, false);
                dialogManager.showOkCancelTitleDialog("是否丢弃新编辑的内容？", "", "丢弃", "不丢弃", new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onOk() {
                        dismissDialog();
                    }

                    @Override
                    public void cancel() {
                        submit();
                    }
                }, false);
            } else {
                dismissDialog();
            }
        });
        addLineLayout.setOnClickListener(v -> {
            // Checks stop at the first hit: an empty row blocks silently, then 40 or more combined
            // characters, then 10 rows, each with a toast; for example, rows "abc" and "" return
            // without a toast.
            if (hasEmptyContent()) {
                //存在空行时不添加
                return;
            }

            if (isContentOverLength()) {
                //超过40字提示
                ToastUtil.show(String.format("最多输入%s个字", 40), getAnchorY());
                return;
            }

            if (contents.size() >= 10) {
                //超过10行提示
                ToastUtil.show(String.format("最多添加%s段", 10), getAnchorY());
                return;
            }

            //添加一行
            addContent();
        });

        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing an eighth character, or pasting 12, cuts the text to its first 7; setText
                // fires this callback again with length 7, so it does not repeat, and the cursor
                // moves to the end.
                if (s.length() > 7) {
                    titleEdit.setText(s.toString().substring(0, 7));
                    titleEdit.setSelection(7);
                    ToastUtil.show(String.format("最多输入%s个字", 7), getAnchorY());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                boolean editTextIsEmpty = TextUtils.isEmpty(s.toString());
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                deleteTitleIcon.setVisibility(editTextIsEmpty ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /**
     * Y position for toasts: the anchor's vertical centre minus 25dp in pixels; for example, top
     * 300, height 200 and density 2 give 300 + 100 - 50 = 350.
     */
    private int getAnchorY() {
        return anchorView.getTop() + anchorView.getHeight() / 2 - DensityUtil.dip2px(getContext(), 25F);
    }

    /**
     * 是否有未保存的改变
     */
    private boolean hasUnsavedChanges() {
        //判断标题有没有改变
        String newTitle = titleEdit.getText().toString();

        // Reports no change only when title and lines both match; a null original title and an
        // empty field count as equal in the first test, while any other difference, even added
        // spaces, counts as a change.
        if (boardData != null) {
            //原始标题为空
            if ((TextUtils.isEmpty(newTitle) && TextUtils.isEmpty(boardData.title)) && isContentUnchanged()) {
                return false;
            }
            //内容和标题都没有改变
            if (newTitle.equals(boardData.title) && isContentUnchanged()) {
                return false;
            }
        } else if (TextUtils.isEmpty(newTitle) && isContentUnchanged()) {
            return false;
        }
        return true;
    }

    /**
     * 判断内容是没有改变
     *
     * @return false表示有改变
     */
    private boolean isContentUnchanged() {
        // count is 1 when there are at least as many original texts as rows; either branch walks
        // the longer list, so a differing row count always ends in false, and null matches "". For
        // example, originals ["a"] against rows "a" and "" take the second branch, and i=1 passes
        // the originals' end, so adding a blank row counts as a change.
        int count = originalTexts.size() >= contents.size() ? 1 : 0;
        if (count != 0) {
            //原始内容不少于新输入内容
            for (int i = 0; i < originalTexts.size(); i++) {
                String oldText = originalTexts.get(i);
                if (i >= contents.size()) {
                    return false;
                }
                if ((TextUtils.isEmpty(oldText) && TextUtils.isEmpty(contents.get(i).getContent())) || oldText.equals(contents.get(i).getContent())) {
                    continue;
                } else {
                    return false;
                }
            }
        } else {
            //原始内容少于新输入内容
            for (int i = 0; i < contents.size(); i++) {
                String newText = contents.get(i).getContent();
                if (i >= originalTexts.size()) {
                    return false;
                }
                if ((TextUtils.isEmpty(newText) && TextUtils.isEmpty(originalTexts.get(i))) || originalTexts.get(i).equals(newText)) {
                    continue;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否有空行
     */
    private boolean hasEmptyContent() {
        // A row whose text is null or "" counts as empty.
        for (int i = 0; i <= contents.size() - 1; i++) {
            if (TextUtils.isEmpty(contents.get(i).getContent())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加一行
     */
    private void addContent() {
        // Only the new row keeps requestFocus true; notifyDataSetChanged rebinds every row so each
        // sees its updated flag.
        for (int i = 0; i < contents.size(); i++) {
            contents.get(i).setRequestFocus(false);
        }

        BulletinBoardContent boardContent = new BulletinBoardContent();
        boardContent.setRequestFocus(true);
        contents.add(boardContent);
        adapter.notifyDataSetChanged();
    }

    /**
     * 清空全部内容
     */
    private void clearContents() {
        // Ends with exactly one blank, focused row via addContent.
        contents.clear();
        adapter.notifyDataSetChanged();
        //添加一行空数据
        addContent();
    }

    private void dismissDialog() {
        // getDialog() is null when this runs from onCreate, before the dialog exists, so the
        // keyboard step is skipped; dismissAllowingStateLoss also works after the state has been
        // saved.
        if (getDialog() != null) {
            KeyboardUtils.hideKeyboard(getDialog().getWindow());
        }
        dismissAllowingStateLoss();
    }

    private void submit() {
        String title = titleEdit.getText().toString();
        // A whitespace-only title is refused, but the title is sent untrimmed.
        if (TextUtils.isEmpty(title.trim())) {
            ToastUtil.show(String.format("标题不能为空"), getAnchorY());
            return;
        }
        JSONArray jsonArray = new JSONArray();
        //判断全部正文行是否都没有内容
        boolean contentIsEmptys = true;

        // Empty rows are skipped, so rows "a", "" and "b" send ["a","b"]; if no row has text,
        // submit stops with a toast.
        for (int i = 0; i < contents.size(); i++) {
            String content = contents.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                contentIsEmptys = false;
                jsonArray.put(content);
            }
        }
        if (contentIsEmptys) {
            ToastUtil.show(String.format("正文不能为空"), getAnchorY());
            return;
        }

        StatisticReporter.reportBulletinBoardSubmit(title, jsonArray.toString());
        sendAnnouncement(title, jsonArray);

        // Closes without waiting for the reply; the outcome is delivered only through RxBus.
        dismissDialog();
    }
    /**
     * 内容是否为空
     *
     * @return 如果有一条内容不为空，则返回false，否则返回true
     */
    private boolean isContentEmpty() {
        // True only when every row is null or empty, since the concatenation is then empty.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.size(); i++) {
            String content = contents.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                sb.append(content);
            }
        }
        return TextUtils.isEmpty(sb.toString());
    }

    /**
     * 内容字符数是否达到了40
     */
    private boolean isContentOverLength() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.size(); i++) {
            String content = contents.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                sb.append(content);
            }
        }
        // Counts characters across all non-empty rows; rows of 25 and 15 characters total 40,
        // which already blocks adding a row.
        return sb.toString().length() >= 40;
    }

    /**
     * 给服务器发送公告更改
     */
    private void sendAnnouncement(String title, JSONArray jsonArray) {
        // JSON body: channel top and sub ids, title, the non-empty lines and the auth token.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sid", ChannelCore.getInstance().getChannelInfo().topSid);
            jsonObject.put("ssid", ChannelCore.getInstance().getChannelInfo().subSid);
            jsonObject.put("title", title);
            jsonObject.put("contents", jsonArray);
            jsonObject.put("token", InternationalAuthCore.getInstance().getToken());
        } catch (JSONException e) {
            // A put failure is only logged; the request still goes out with whatever fields were
            // set.
            LogHelper.e("jdoe", "BulletinBoardEditDialog.sendAnnouncementToServer" + e.getMessage());
        }
        String url;
        // A recordId of -1 selects the create URL; any other id selects the update URL.
        if (boardData.recordId == -1) {
            url = ApiUrls.liveNoticeCreateUrl;
        } else {
            url = ApiUrls.liveNoticeUpdateAltUrl;
        }
        FragmentActivity activity = getActivity();
        // Inside a BaseActivity the request goes through its bindToLifecycle transformer;
        // otherwise it is subscribed without it. Both handlers run on the main thread because of
        // the observeOn in postAnnouncement.
        if (activity instanceof BaseActivity) {
            Single<ResponseBody> observable = postAnnouncement(url, jsonObject);
            observable.as(((BaseActivity) activity).<ResponseBody>bindToLifecycle())
                    .subscribe((response) -> {
                        // Either URL posts a result of type UpdateBulletinBoard. A missing
                        // "success" reads as false and a missing "message" as "". Request errors
                        // are logged and posted as a failed result.
                        JSONObject returnObject = new JSONObject(response.string());
                        boolean success = returnObject.optBoolean("success", false);
                        String message = returnObject.optString("message", "");
                        postUpdateResult(success, message);
                    },
                            throwable -> {
                                LogHelper.e("jdoe", "BulletinBoardEditDialog.accept" + throwable.toString());
                                postUpdateResult(false, "");
                            });
        } else {
            postAnnouncement(url, jsonObject).subscribe(
                    (response) -> {
                        JSONObject returnObject = new JSONObject(response.string());
                        boolean success = returnObject.optBoolean("success", false);
                        String message = returnObject.optString("message", "");
                        postUpdateResult(success, message);
                    },
                    throwable -> {
                        LogHelper.e("jdoe", "BulletinBoardEditDialog.accept" + throwable.toString());
                        postUpdateResult(false, "");
                    });
        }
    }

    /**
     * Posts the result of a create or update request, both as type UpdateBulletinBoard.
     */
    private void postUpdateResult(boolean success, String message) {
        RxBus.getDefault().post(new BulletinBoardCreateRet()
                .setType(BulletinBoardCreateRet.BulletinBoardCreateRetType.UpdateBulletinBoard)
                .setSuccess(success)
                .setMessage(message));
    }

    /**
     * 上传公告编辑内容到服务器
     */
    private Single<ResponseBody> postAnnouncement(String url, JSONObject jsonObject) {
        // Nothing is sent until subscription; the POST runs on the io scheduler and results return
        // on the main thread, and singleOrError yields a Single that fails if the call emits no
        // item or more than one.
        Single<ResponseBody> observable =
                HttpManager.getInstance().createService(NormalGetApi.class)
                        .post(url, RequestBodies.jsonBody(jsonObject.toString()))
                        .singleOrError()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    //IBulletinBoardVbListener===========================================================================

    @Override
    public void onDelLine(BulletinBoardContent content) {
        // Removal runs on a later main-loop turn, after the calling row's own callback has
        // returned.
        handler.post(new Runnable() {

            @Override
            public void run() {

                // The last remaining row is never deleted.
                if (contents.size() <= 1) {
                    //保证至少有一行
                    return;
                }
                int index = contents.indexOf(content);
                // indexOf returns -1 when the row is already gone, for example when two deletes
                // for it were queued, and that request is ignored.
                if (index < 0) {
                    return;
                }
                // Deleting the first row hands focus to the next row; deleting any other row hands
                // it to the one above, so deleting row 2 of 4 focuses row 1.
                if (index == 0) {
                    for (int i = 0; i < contents.size(); i++) {
                        contents.get(i).setRequestFocus(false);
                    }
                    if (contents.size() > 1) {
                        contents.get(index + 1).setRequestFocus(true);
                    }
                } else if (index - 1 < contents.size()) {
                    //设置上一行获得焦点
                    for (int i = 0; i < contents.size(); i++) {
                        contents.get(i).setRequestFocus(false);
                    }
                    contents.get(index - 1).setRequestFocus(true);
                }
                // Focus flags are set before removal, so the indices above still refer to the rows
                // as they were.
                contents.remove(content);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void afterTextChanged() {
        // Shown whenever any row has text; hidden when all rows are empty.
        deleteContentIcon.setVisibility(isContentEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showMaxWordLength() {
        // Same 40-character toast that the add-line button shows.
        ToastUtil.show(String.format("最多输入%s个字", 40), getAnchorY());
    }
}
