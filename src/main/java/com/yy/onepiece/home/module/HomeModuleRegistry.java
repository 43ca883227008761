/*
 * Maps numeric home-page module types to the ModuleData subclasses that handle them, and registers
 * each of those classes with a MultiTypeAdapter. The static block fills a private list of
 * SupportHomeDataInfo entries once, when the class loads, and nothing changes it afterwards.
 * findModuleClass and matchesModuleType scan that list in insertion order. registerAdapters does
 * not read the list; it calls each class's own registerAdapter on the given adapter.
 */
package com.yy.onepiece.home.module;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.home.bean.ActAttentionModuleData;
import com.yy.onepiece.home.bean.ActionIconsModuleData;
import com.yy.onepiece.home.bean.AnchorHeadLiveRoomModuleData;
import com.yy.onepiece.home.bean.AuctionProductModuleData;
import com.yy.onepiece.home.bean.BannerModuleData;
import com.yy.onepiece.home.bean.BargainProductModuleData;
import com.yy.onepiece.home.bean.BigProductModuleData;
import com.yy.onepiece.home.bean.CarouselModuleData;
import com.yy.onepiece.home.bean.CountDownModuleData;
import com.yy.onepiece.home.bean.CouponModuleData;
import com.yy.onepiece.home.bean.DoubleImageMoudleData;
import com.yy.onepiece.home.bean.FollowListModuleData;
import com.yy.onepiece.home.bean.FollowLivingAnchorModule;
import com.yy.onepiece.home.bean.FollowRecommendModuleData;
import com.yy.onepiece.home.bean.FollowSelectProductModuleData;
import com.yy.onepiece.home.bean.GoodStuffModuleData;
import com.yy.onepiece.home.bean.HotProductModuleData;
import com.yy.onepiece.home.bean.HotSellerModuleData;
import com.yy.onepiece.home.bean.LiveRoomModuleData;
import com.yy.onepiece.home.bean.MiniBannerModuleData;
import com.yy.onepiece.home.bean.ModuleData;
import com.yy.onepiece.home.bean.NewSlideProductModuleData;
import com.yy.onepiece.home.bean.OfficialLiveMoudleData;
import com.yy.onepiece.home.bean.OftenLookOverModule;
import com.yy.onepiece.home.bean.OneLinePictureModule;
import com.yy.onepiece.home.bean.PrivateDomainModuleData;
import com.yy.onepiece.home.bean.RedPacketModuleData;
import com.yy.onepiece.home.bean.ReverseAuctionProductModuleData;
import com.yy.onepiece.home.bean.SelectProductModuleData;
import com.yy.onepiece.home.bean.ShopWelareModuleData;
import com.yy.onepiece.home.bean.SingleLiveModule;
import com.yy.onepiece.home.bean.SlideLiveRoomModuleData;
import com.yy.onepiece.home.bean.StaggeredGridModule;
import com.yy.onepiece.home.bean.SubTabsModuleData;
import com.yy.onepiece.home.bean.ThreeImageMoudleData;
import com.yy.onepiece.home.bean.VideoBannerModuleData;
import com.yy.onepiece.home.bean.base.SupportHomeDataInfo;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class HomeModuleRegistry {
    /**
     * Each entry pairs one or more type ids with one class. For example, 128, 129 and 130 all map
     * to BargainProductModuleData.
     */
    private static final ArrayList<SupportHomeDataInfo> moduleTypes = new ArrayList<>();

    /**
     * Calls all 35 classes' registerAdapter on the same adapter, in the same order as the static
     * block. The two lists are kept separately, so a new module class needs a line in each.
     */
    public static void registerAdapters(MultiTypeAdapter adapter) {
        FollowLivingAnchorModule.registerAdapter(adapter);
        AnchorHeadLiveRoomModuleData.registerAdapter(adapter);
        PrivateDomainModuleData.registerAdapter(adapter);
        ActAttentionModuleData.registerAdapter(adapter);
        OneLinePictureModule.registerAdapter(adapter);
        CouponModuleData.registerAdapter(adapter);
        GoodStuffModuleData.registerAdapter(adapter);
        ShopWelareModuleData.registerAdapter(adapter);
        StaggeredGridModule.registerAdapter(adapter);
        AuctionProductModuleData.registerAdapter(adapter);
        SubTabsModuleData.registerAdapter(adapter);
        OftenLookOverModule.registerAdapter(adapter);
        SlideLiveRoomModuleData.registerAdapter(adapter);
        BigProductModuleData.registerAdapter(adapter);
        NewSlideProductModuleData.registerAdapter(adapter);
        BargainProductModuleData.registerAdapter(adapter);
        SingleLiveModule.registerAdapter(adapter);
        ReverseAuctionProductModuleData.registerAdapter(adapter);
        CountDownModuleData.registerAdapter(adapter);
        VideoBannerModuleData.registerAdapter(adapter);
        CarouselModuleData.registerAdapter(adapter);
        OfficialLiveMoudleData.registerAdapter(adapter);
        HotProductModuleData.registerAdapter(adapter);
        SelectProductModuleData.registerAdapter(adapter);
        FollowSelectProductModuleData.registerAdapter(adapter);
        DoubleImageMoudleData.registerAdapter(adapter);
        HotSellerModuleData.registerAdapter(adapter);
        LiveRoomModuleData.registerAdapter(adapter);
        FollowRecommendModuleData.registerAdapter(adapter);
        RedPacketModuleData.registerAdapter(adapter);
        ActionIconsModuleData.registerAdapter(adapter);
        MiniBannerModuleData.registerAdapter(adapter);
        ThreeImageMoudleData.registerAdapter(adapter);
        BannerModuleData.registerAdapter(adapter);
        FollowListModuleData.registerAdapter(adapter);
    }


    // module type ids mapped to the data class that handles them
    static {
        // No id appears in more than one entry; the ids used lie between 101 and 155, with gaps
        // such as 118.
        moduleTypes.add(new SupportHomeDataInfo(new int[]{154},
                FollowLivingAnchorModule.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{117},
                AnchorHeadLiveRoomModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{147},
                PrivateDomainModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{121, 122},
                ActAttentionModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{135},
                OneLinePictureModule.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{148},
                CouponModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{144},
                GoodStuffModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{151},
                ShopWelareModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{136},
                StaggeredGridModule.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{124, 125},
                AuctionProductModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{102},
                SubTabsModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{155},
                OftenLookOverModule.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{116},
                SlideLiveRoomModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{123},
                BigProductModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{120},
                NewSlideProductModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{128, 129, 130},
                BargainProductModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{132},
                SingleLiveModule.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{126, 127},
                ReverseAuctionProductModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{149},
                CountDownModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{153},
                VideoBannerModuleData.class));

        moduleTypes.add(new SupportHomeDataInfo(new int[]{143},
                CarouselModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{108},
                OfficialLiveMoudleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{110},
                HotProductModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{111},
                SelectProductModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{115},
                FollowSelectProductModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{105},
                DoubleImageMoudleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{109},
                HotSellerModuleData.class));
        // One class can own non-adjacent ids: here 103 and 119 both resolve to LiveRoomModuleData.
        moduleTypes.add(new SupportHomeDataInfo(new int[]{103, 119},
                LiveRoomModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{114},
                FollowRecommendModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{112},
                RedPacketModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{107},
                ActionIconsModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{104},
                MiniBannerModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{106},
                ThreeImageMoudleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{101},
                BannerModuleData.class));
        moduleTypes.add(new SupportHomeDataInfo(new int[]{113},
                FollowListModuleData.class));

    }

    @Nullable
    public static Class<? extends ModuleData> findModuleClass(int type) {
        for (SupportHomeDataInfo info : moduleTypes) {
            for (int curType : info.getTypes()) {
                if (curType == type) {
                    return info.getData();
                }
            }
        }
        return null;
    }

    /**
     * Returns true only when some entry lists data.getType() and that entry's class is the
     * object's class or a supertype of it. For example, a BannerModuleData with type 101 matches,
     * while the same object with type 102 does not, because 102 belongs to SubTabsModuleData. A
     * null argument throws on getType.
     */
    public static boolean matchesModuleType(ModuleData data) {
        for (SupportHomeDataInfo info : moduleTypes) {
            for (int curType : info.getTypes()) {
                // Both conditions are checked per id. An id match whose class does not fit does
                // not end the loop; scanning continues and ends in false if nothing else matches.
                if (curType == data.getType() && info.getData().isAssignableFrom(data.getClass())) {
                    return true;
                }
            }
        }
        return false;
    }
}
