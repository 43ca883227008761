/*
 * Two transports that both pass subscriptions to the media SDK's liveSetSubscribeInfo and differ
 * in which pair of arguments they fill. RapidTransfers puts the stream and group maps in the first
 * pair and empty maps in the second; CDNTransfers does the reverse. open sets liveSwitchAnchorSys
 * to true for rapid and false for CDN. close does nothing and getPublisher returns null in both.
 */
package com.yy.yylivekit.audience;

import com.yy.IMediaVideo;
import com.yy.MediaProvider;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Aliases;

/**
 * 播放有两种模式，一种是即时互动的rapid模式，还有一种是cdn流模式。
 */
public interface Transfers {

    interface Subscriber {
        void subscribe(Aliases.StreamInfoMap subscribes,
                       Aliases.GroupInfoMap groupOptions);
    }

    interface Publisher {}

    Subscriber getSubscriber();

    Publisher getPublisher();

    void open();
    void close();

    final class RapidTransfers implements Transfers {

        /**
         * Fetched from the MediaProvider singleton when this transport object is created.
         */
        private final IMediaVideo media = MediaProvider.instance().getMediaVideo();

        private final Subscriber subscriber = new Subscriber() {
            @Override
            public void subscribe(Aliases.StreamInfoMap subscribes,
                                  Aliases.GroupInfoMap groupOptions)
            {

                YLKLog.i("YLK", "Transfers rapid, streams:" + subscribes);
                // Empty maps go in the CDN argument positions, so the CDN slots receive nothing
                // from this call.
                media.liveSetSubscribeInfo(subscribes, groupOptions, new Aliases.StreamInfoMap(), new Aliases.GroupInfoMap());
            }
        };

        @Override
        public Subscriber getSubscriber() {
            return subscriber;
        }

        @Override
        public Publisher getPublisher() {
            return null;
        }

        @Override
        public void open() {
            // Called by SubscribHandler.switchTransmitters after the previous transport is closed.
            media.liveSwitchAnchorSys(true);
        }

        @Override
        public void close() {
        }
    }

    final class CDNTransfers implements Transfers {

        private final IMediaVideo media = MediaProvider.instance().getMediaVideo();

        private final Subscriber subscriber = new Subscriber() {
            @Override
            public void subscribe(Aliases.StreamInfoMap subscribes,
                                  Aliases.GroupInfoMap groupOptions)
            {
                YLKLog.i("YLK", "Transfers cdn, streams:" + subscribes);
                // Mirror of the rapid call: here the rapid slots get the empty maps.
                media.liveSetSubscribeInfo(new Aliases.StreamInfoMap(), new Aliases.GroupInfoMap(), subscribes, groupOptions);
            }
        };

        @Override
        public Subscriber getSubscriber() {
            return subscriber;
        }

        @Override
        public Publisher getPublisher() {
            return null;
        }

        @Override
        public void open() {
            media.liveSwitchAnchorSys(false);
        }

        @Override
        public void close() {
        }
    }
}
