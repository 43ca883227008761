/*
 * Adds four subscriptions for a LunmaiLiveContainer target on top of the mobile live Rx registry.
 * Each one filters the event center by a fixed tag, delivers on the main thread and casts the
 * event args into one container callback. The base subscriptions are registered first, and
 * unRegisterRxEvent only delegates to the base class.
 */
package com.yy.onepiece.mobilelive.lunmai;

import com.cynelix.core.channel.mic.MicInfo;
import com.cynelix.core.mobilelive.MobileLiveProtocols.StopLiveBroadCastNotify;
import com.yy.common.rx.event.RxEvent;
import com.yy.onepiece.mobilelive.template.MobileLiveRxRegistry;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class LunmaiLiveRxRegistry extends MobileLiveRxRegistry {

    /**
     * Protected, so code outside the package gets the instance from getInstance or through a
     * subclass.
     */
    protected LunmaiLiveRxRegistry() { }

    public static LunmaiLiveRxRegistry getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void registerRxEvent(Object target) {
        // The base subscriptions are set up first, for the same target.
        super.registerRxEvent(target);

        // The target must be a LunmaiLiveContainer, or every delivered event throws
        // ClassCastException at the cast.
        subscribe(target, Long.valueOf(-979907136L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((LunmaiLiveContainer)target).onKickedWithMessage((MicInfo)event.args[0]);
            }
        });

        // Six args in order: four ints, then two longs; each cast needs exactly that boxed type,
        // so an Integer where a Long is expected throws.
        subscribe(target, Long.valueOf(474539157L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((LunmaiLiveContainer)target).onLiveStatsChanged((int)event.args[0],(int)event.args[1],(int)event.args[2],(int)event.args[3],(long)event.args[4],(long)event.args[5]);
            }
        });

        // The third arg is passed on as a raw Map for the leave extras.
        subscribe(target, Long.valueOf(-1901513610L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((LunmaiLiveContainer)target).onLeaveNotify((int)event.args[0],(String)event.args[1],(Map)event.args[2]);
            }
        });


        subscribe(target, Long.valueOf(-1634751160L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent event) throws Exception {
                ((LunmaiLiveContainer)target).onWarningUnicast((StopLiveBroadCastNotify)event.args[0]);
            }
        });

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        super.unRegisterRxEvent(target);
    }

    /**
     * The holder loads on the first getInstance call, giving lazy creation of the single instance.
     */
    private static class SingletonHolder {
        private static LunmaiLiveRxRegistry instance = new LunmaiLiveRxRegistry();
    }
}
