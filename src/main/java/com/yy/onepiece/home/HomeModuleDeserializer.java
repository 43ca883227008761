/*
 * Lets Gson turn a home-page module object into the ModuleData subclass picked by its integer
 * "type" field. deserialize hands everything to parseModuleData. That method compares the number
 * with the type() of the ModuleDataType constants in a fixed order and parses the whole object
 * again as the matching concrete class. A number with no matching branch gives null rather than an
 * exception.
 */
package com.yy.onepiece.home;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.yy.onepiece.home.bean.ActionIconsModuleData;
import com.yy.onepiece.home.bean.AnchorHeadLiveRoomModuleData;
import com.yy.onepiece.home.bean.BannerModuleData;
import com.yy.onepiece.home.bean.DoubleImageMoudleData;
import com.yy.onepiece.home.bean.FollowListModuleData;
import com.yy.onepiece.home.bean.FollowRecommendModuleData;
import com.yy.onepiece.home.bean.FollowSelectProductModuleData;
import com.yy.onepiece.home.bean.HotProductModuleData;
import com.yy.onepiece.home.bean.HotSellerModuleData;
import com.yy.onepiece.home.bean.LiveRoomModuleData;
import com.yy.onepiece.home.bean.MiniBannerModuleData;
import com.yy.onepiece.home.bean.ModuleData;
import com.yy.onepiece.home.bean.ModuleDataType;
import com.yy.onepiece.home.bean.OfficialLiveMoudleData;
import com.yy.onepiece.home.bean.RedPacketModuleData;
import com.yy.onepiece.home.bean.SelectProductModuleData;
import com.yy.onepiece.home.bean.SlideLiveRoomModuleData;
import com.yy.onepiece.home.bean.ThreeImageMoudleData;

import java.lang.reflect.Type;

public class HomeModuleDeserializer implements JsonDeserializer<ModuleData> {

    @Override
    public ModuleData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return parseModuleData(json, typeOfT, context);
    }

    public ModuleData parseModuleData(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Concrete classes are parsed with the shared HomeGsonProvider instance. typeOfT and context are
        // never used.
        Gson gson = HomeGsonProvider.gson;
        ModuleData moduleData = null;
        // The cast and lookup assume json is an object with a numeric "type". A non-object throws
        // ClassCastException. A missing key makes get return null, so getAsInt throws
        // NullPointerException. A value that is not a number also makes getAsInt throw.
        int type = ((JsonObject) json).get("type").getAsInt();
        // Branches are tried top to bottom and the first equal type() wins. For example, a module
        // whose type equals HOT_SELLER.type() is parsed as HotSellerModuleData, with its other
        // members read from the same object. A new module kind needs a new branch here as well as
        // a new constant, or it comes back null.
        if (type == ModuleDataType.BANNER.type()) {
            moduleData = gson.fromJson(json, BannerModuleData.class);
        } else if (type == ModuleDataType.DOUBLE_LIVE_INFO.type()) {
            // DOUBLE_LIVE_INFO maps to LiveRoomModuleData and FOUR_IMAGE_WITH_TEXT to
            // ActionIconsModuleData, so constant names and class names do not always match.
            moduleData = gson.fromJson(json, LiveRoomModuleData.class);
        } else if (type == ModuleDataType.MINI_BANNER.type()) {
            moduleData = gson.fromJson(json, MiniBannerModuleData.class);
        } else if (type == ModuleDataType.DOUBLE_IMAGE_BANNER.type()) {
            moduleData = gson.fromJson(json, DoubleImageMoudleData.class);
        } else if (type == ModuleDataType.THREE_IMAGE_BANNER.type()) {
            moduleData = gson.fromJson(json, ThreeImageMoudleData.class);
        } else if (type == ModuleDataType.FOUR_IMAGE_WITH_TEXT.type()) {
            moduleData = gson.fromJson(json, ActionIconsModuleData.class);
        } else if (type == ModuleDataType.BIG_LIVE_INFO.type()) {
            moduleData = gson.fromJson(json, OfficialLiveMoudleData.class);
        } else if (type == ModuleDataType.HOT_SELLER.type()) {
            moduleData = gson.fromJson(json, HotSellerModuleData.class);
        } else if (type == ModuleDataType.HOT_PRODUCT.type()) {
            moduleData = gson.fromJson(json, HotProductModuleData.class);
        } else if (type == ModuleDataType.RED_PACKET.type()) {
            moduleData = gson.fromJson(json, RedPacketModuleData.class);
        } else if (type == ModuleDataType.SELECT_PRODUCT.type()) {
            moduleData = gson.fromJson(json, SelectProductModuleData.class);
        } else if (type == ModuleDataType.FOLLOW_LIST.type()) {
            moduleData = gson.fromJson(json, FollowListModuleData.class);
        } else if (type == ModuleDataType.FOLLOW_RECOMMEND.type()) {
            moduleData = gson.fromJson(json, FollowRecommendModuleData.class);
        } else if (type == ModuleDataType.FOLLOW_SELECT_PRODUCT.type()) {
            moduleData = gson.fromJson(json, FollowSelectProductModuleData.class);
        } else if (type == ModuleDataType.SLIDE_LIVE_ROOM.type()) {
            moduleData = gson.fromJson(json, SlideLiveRoomModuleData.class);
        } else if (type == ModuleDataType.ANCHOR_HEAD_LIVE_ROOM.type()) {
            moduleData = gson.fromJson(json, AnchorHeadLiveRoomModuleData.class);
        }
        // Null here means no branch recognised the type.
        return moduleData;
    }

}
