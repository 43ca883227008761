/*
 * Shows a six-slot refund password in a one-row grid and turns the entered digits into a digest.
 * Each slot is a CountFlag whose count holds a digit, or -1 while empty; enabled marks the slot
 * filled most recently. inputDigit fills the first empty slot, reset removes the last filled one,
 * and clearDigits empties them all, each then redrawing the adapter. Tapping any slot asks the
 * listener to show the keyboard. getPassword returns a value only once all six slots hold digits.
 */
package com.yy.onepiece.personalcenter.view.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.multitype.ClassLinker;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.recyclerview.OnRecyclerItemClickListener;
import com.yy.common.ui.widget.recyclerview.divider.GridSpacingItemDecoration;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.Sha1Utils;
import com.yy.onepiece.personalcenter.bean.CountFlag;
import com.yy.onepiece.personalcenter.view.vb.RefundPwdVb;

import java.util.ArrayList;
import java.util.List;

public class RefundPwdFrame {
	private RecyclerView recyclerView;
	private MultiTypeAdapter adapter;
	private List<CountFlag> pwdItems;
	private IRefundPwdKeyboardShowListener keyboardListener;

	/**
	 * 输入 密码框显示的回调
	 * */
	public interface IRefundPwdKeyboardShowListener {
		void showKeyboard();
	}

	public RefundPwdFrame(RecyclerView recyclerView, Context context
			, IRefundPwdKeyboardShowListener keyboardListener) {
		this.keyboardListener = keyboardListener;
		pwdItems = new ArrayList<>();
		// Six slots, all empty (-1) and not enabled; the grid below also uses six columns so they
		// sit in one row.
		for (int i = 0; i < 6; i++) {
			pwdItems.add(new CountFlag().setCount(-1).setEnabled(false));
		}
		this.recyclerView = recyclerView;
		recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
		adapter = new MultiTypeAdapter();
		// Every CountFlag, whatever its position, is bound by RefundPwdVb.
		adapter.register(CountFlag.class)
				.to(new RefundPwdVb())
				.withClassLinker(new ClassLinker<CountFlag>() {
					@NonNull
					@Override
					public Class<? extends ItemViewBinder<CountFlag, ?>> index(int position, @NonNull CountFlag data) {
						return classFor(position, data);
					}

					@NonNull
					public Class<? extends ItemViewBinder<CountFlag, ?>> classFor(int position, @NonNull CountFlag data) {
						return RefundPwdVb.class;
					}
				});
		adapter.setItems(pwdItems);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(6, SizeUtils.dpToPx(6.0F), false));
		recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(context) {
			@Override
			public void onItemClick(View view, int position) {
				if (keyboardListener != null) {
					keyboardListener.showKeyboard();
				}
			}
		});
	}

	/**
	 * Clears only the last filled slot, like a backspace: [1,2,3,-1,-1,-1] becomes
	 * [1,2,-1,-1,-1,-1].
	 */
	public void reset() {
		fillFromEnd(pwdItems, -1);
		refreshAdapter();
	}

	/**
	 * Does nothing when the last slot no longer equals value, meaning the row is full. Otherwise
	 * it walks from the start, clearing enabled on each slot, and stops at the first slot equal to
	 * value, which is filled and enabled. For example, with [4,-1,-1,-1,-1,-1] and fillValue 7,
	 * slot 0 loses enabled and slot 1 becomes 7 and enabled.
	 */
	public static void fillFirstMatch(List<CountFlag> list, int value, int fillValue) {
		CountFlag last = list.get(list.size() - 1);
		if (last.getCount() != value) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			CountFlag item = list.get(i);
			item.setEnabled(false);
			if (item.getCount() == value) {
				item.setEnabled(true);
				item.setCount(fillValue);
				break;
			}
		}
	}

	/**
	 * Returns at once when the first slot already equals fillValue, which means the row is empty.
	 * Otherwise it scans from the end and overwrites the last slot that differs.
	 */
	public static void fillFromEnd(List<CountFlag> list, int fillValue) {
		CountFlag first = list.get(0);
		if (first.getCount() == fillValue) {
			return;
		}
		for (int i = list.size() - 1; i >= 0; i--) {
			CountFlag item = list.get(i);
			if (item.getCount() != fillValue) {
				item.setCount(fillValue);
				break;
			}
		}
	}

	private void refreshAdapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void inputDigit(int digit) {
		fillFirstMatch(pwdItems, -1, digit);
		refreshAdapter();
	}

	public boolean isFull() {
		boolean ret = true;
		for (int i = 0; i < pwdItems.size(); i++) {
			CountFlag item = pwdItems.get(i);
			if (item.getCount() == -1) {
				ret = false;
				break;
			}
		}
		return ret;
	}

	/**
	 * The six digits are joined in order, for example "123456", and the result is built from the
	 * bytes that Sha1Utils.sha1Hex returns for that text. It returns null when the row is not full
	 * or the helper returns null.
	 */
	public String getPassword() {
		if (!isFull()) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < pwdItems.size(); i++) {
			int count = pwdItems.get(i).getCount();
			builder.append(count);
		}
		byte[] digested = Sha1Utils.sha1Hex(builder.toString());
		if (digested == null) {
			return null;
		}
		// new String(byte[]) decodes with the platform default charset.
		String password = new String(digested);
		return password;
	}

	public boolean isEmpty() {
		boolean ret = true;
		for (int i = 0; i < pwdItems.size(); i++) {
			CountFlag item = pwdItems.get(i);
			if (item.getCount() != -1) {
				ret = false;
				break;
			}
		}
		return ret;
	}

	public void clearDigits() {
		for (int i = 0; i < pwdItems.size(); i++) {
			CountFlag item = pwdItems.get(i);
			item.setCount(-1);
		}
		refreshAdapter();
	}
}
