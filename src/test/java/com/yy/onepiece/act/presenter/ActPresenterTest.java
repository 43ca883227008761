package com.yy.onepiece.act.presenter;

import static org.junit.Assert.assertEquals;

import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.act.position.PositionItem;
import com.cynelix.core.act.position.Positions;
import com.cynelix.core.webaction.event.JsCallbackResponse;
import com.yy.onepiece.act.position.PositionManager;
import com.yy.onepiece.web.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ActPresenterTest {

    @Test
    public void aWebLayoutRequestPlacesTheActAtItsXAndY() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActPresenter presenter = new ActPresenter();
        Field field = ActPresenter.class.getDeclaredField("actManager");
        field.setAccessible(true);
        PositionItem item = new PositionItem();
        item.setShow(true);
        item.setUrl("about:blank");
        Positions position = new Positions();
        position.setPositionCode("act");
        position.getPositionItems().add(item);
        WebViewFragment[] shown = new WebViewFragment[1];
        ((PositionManager) field.get(presenter)).showAll(host.getWindow().getDecorView(),
                Collections.singletonList(position), f -> Unit.INSTANCE, f -> {
                    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
                    shown[0] = f;
                    return Unit.INSTANCE;
                });

        presenter.addNewWebLayout(new JsCallbackResponse(
                "{\"actId\":\"act\",\"portrait\":{\"x\":10,\"y\":20,\"width\":300,\"height\":400}}", null));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shown[0].requireView().getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
    }
}
