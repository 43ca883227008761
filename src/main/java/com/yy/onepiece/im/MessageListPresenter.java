package com.yy.onepiece.im;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.db.bean.ImContacts;
import com.cynelix.core.im.ImUserCore;
import com.cynelix.core.messagenotifycenter.MessageNotifyCenterCore;
import com.cynelix.core.messagenotifycenter.templetmessage.ClassifyTemplateMessage;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.im.bean.ClassifyCountHolder;
import com.yy.onepiece.im.bean.ContactsOfficialHelper;
import com.yy.onepiece.im.binder.ContactsOfficialHelperVb;
import com.yy.onepiece.im.binder.ImContactsVB;
import com.yy.onepiece.im.binder.SystemContactsVb;
import com.yy.onepiece.im.diff.ContactsDiffCallback;
import com.yy.onepiece.im.diff.ContactsPayload;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The contact list of MessageListFragment: the service helper and the system message rows (unless only IM contacts
 * are asked for), then the contacts, newest message first. While the screen is started and shown, the contacts and
 * the unread counts of the system messages are polled.
 */
public class MessageListPresenter extends BasePresenter<MessageListView> implements ContactsHandler {

    private static final long POLL_SECONDS = 10;

    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private final ContactsOfficialHelper officialHelper = new ContactsOfficialHelper(true);
    private List<Object> items = new ArrayList<>();
    private List<ImContacts> contacts = new ArrayList<>();
    private ClassifyCountHolder classifyCounts = new ClassifyCountHolder(new HashMap<>());
    private ContactsHandler handler;
    private boolean clickEnabled;
    private boolean onlyIm;
    private boolean started;
    private boolean hidden;
    private Disposable pollDisposable;

    public MessageListPresenter() {
        adapter.register(ContactsOfficialHelper.class, new ContactsOfficialHelperVb());
        adapter.register(ClassifyCountHolder.class, new SystemContactsVb());
        adapter.register(ImContacts.class, new ImContactsVB(this));
        adapter.setItems(items);
    }

    public void setHandler(ContactsHandler handler) {
        this.handler = handler;
    }

    /** With clicks enabled a contact opens its chat screen; otherwise the tap goes to the handler. */
    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
    }

    public void refreshList(boolean onlyIm) {
        this.onlyIm = onlyIm;
        showItems();
        loadContacts();
    }

    public void loadContacts() {
        if (getView() == null) {
            return;
        }
        ImUserCore.getInstance().queryContracts()
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(this::onContactsLoaded, throwable -> { });
    }

    private void onContactsLoaded(List<ImContacts> list) {
        contacts = list;
        officialHelper.setNoneMessage(list.isEmpty());
        showItems();
    }

    private void showItems() {
        List<Object> newItems = new ArrayList<>();
        if (!onlyIm) {
            newItems.add(officialHelper);
            newItems.add(classifyCounts);
        }
        newItems.addAll(contacts);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ContactsDiffCallback(items, newItems));
        items = newItems;
        adapter.setItems(items);
        diff.dispatchUpdatesTo(adapter);
        if (getView() != null) {
            getView().showEmpty(onlyIm && contacts.isEmpty());
        }
    }

    /** Reads the counts of the last query; the query asked here fills them for the next poll. */
    private void updateClassifyCounts() {
        Map<Integer, Integer> counts = new HashMap<>();
        for (ClassifyTemplateMessage classify : MessageNotifyCenterCore.getInstance().getCacheClassifyList()) {
            counts.put(classify.classifyId, classify.noReadNum);
        }
        MessageNotifyCenterCore.getInstance().queryUnReadMsgNum();
        if (!counts.equals(classifyCounts.getCountMapByClassifyId())) {
            classifyCounts = new ClassifyCountHolder(counts);
            if (!onlyIm && items.size() > 1) {
                items.set(1, classifyCounts);
                adapter.notifyItemChanged(1, ContactsPayload.UpdateCount);
            }
        }
    }

    public void startPolling() {
        started = true;
        resumePolling();
    }

    public void stopPolling() {
        started = false;
        pausePolling();
    }

    /** hidden is true when the fragment becomes hidden. */
    public void onVisibilityChanged(boolean hidden) {
        this.hidden = hidden;
        if (hidden) {
            pausePolling();
        } else {
            resumePolling();
        }
    }

    private void resumePolling() {
        if (!started || hidden || pollDisposable != null) {
            return;
        }
        pollDisposable = Observable.interval(0, POLL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    updateClassifyCounts();
                    loadContacts();
                });
    }

    private void pausePolling() {
        if (pollDisposable != null) {
            pollDisposable.dispose();
            pollDisposable = null;
        }
    }

    @Override
    public void onContactsClick(ImContacts imContacts) {
        if (clickEnabled) {
            if (getView() != null && getView().getContext() != null) {
                NavigationUtils.openChat(getView().getContext(), imContacts.uid);
            }
        } else if (handler != null) {
            handler.onContactsClick(imContacts);
        }
    }
}
