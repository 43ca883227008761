/*
 * Hosts the shop page. It reads the shop uid (0 if absent) and a from-live-room flag from the
 * intent, then places the ShopPagerPopupComponent fragment into the layout container.
 */
package com.yy.onepiece.shop;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;

public class ShopPageActivity extends BaseActivity
{
	private long shopUid;
	private boolean fromLiveRoom = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		shopUid = getIntent().getLongExtra("uid", 0);
		fromLiveRoom = getIntent().getBooleanExtra("from_liveroom", fromLiveRoom);

		FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
		tx.replace(R.id.layout_shop_fragment, ShopPagerPopupComponent.newInstance(shopUid, fromLiveRoom));
		// Allows the commit even after the activity state has been saved, at the cost that the
		// change can be lost if that state is restored.
		tx.commitAllowingStateLoss();
	}
	
	@Override
	protected void onInit(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_shop_page);
	}
}
