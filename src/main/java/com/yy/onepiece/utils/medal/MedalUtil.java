/*
 * Maps channel roles, user level codes, rank positions and user markers to display assets:
 * drawable resource ids, ready-built Drawables, inline image spans and remote asset addresses.
 * Role icons are found by looking up the channel admin record, matching its role value and then
 * choosing a male or female variant. Level codes 1001–1004 drive several parallel lookups; an
 * unmatched code gives 0 for resource-id methods, a default-coloured background for Drawable
 * methods, and a default address for the animation lookup. Two navigation helpers check login
 * state first and otherwise start the login flow. Every method is static and the class keeps no
 * fields; resources come from the application context held by BasicConfig.
 */
package com.yy.onepiece.utils.medal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.AdminInfo;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.permission.ChannelRole;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.AppUrls;
import com.cynelix.core.util.BorderDrawable;
import com.cynelix.core.util.rest.NavHandler;
import com.yy.common.mLog.LogHelper;
import com.yy.common.richtext.AlignedImageSpan;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.shop.fragments.ShowWebInLiveRoomDialog;
import com.yy.onepiece.utils.NavigationUtils;

/**
 * 用户等级工具类
 */
public class MedalUtil {
    /**
     * 得到对应角色icon
     */
    public static Drawable getRoleMedalByChannel(long channelId) {
        // Any Throwable from the admin lookup or the role mapping is logged and turned into a null
        // result, so a failure never reaches the caller.
        try {
            AdminInfo adminInfo = ChannelCore.getInstance().getChannelAdminRoles(channelId);
            if (adminInfo != null) {
                // A null admin record skips this call and falls through to the null return below.
                return getRoleMedal(adminInfo.role, adminInfo.isMan());
            }
        } catch (Throwable e) {
            LogHelper.logError("RoleMedalUtil", e);
        }
        return null;
    }

    /**
     * 根据用户身份得到对应角色icon
     */
    public static Drawable getRoleMedal(ChannelRole channelRole, boolean isMan) {
        // A null role returns null without loading any resource, so callers must accept a null
        // icon.
        if (channelRole == null) {
            return null;
        }
        // Roles are compared by their getRole() values, not by identity, so any ChannelRole
        // carrying the same value as SA, POLICE or CS matches; all three share one icon pair.
        if ((channelRole.getRole() == ChannelRole.SA.getRole())
                || (channelRole.getRole() == ChannelRole.POLICE.getRole())
                || (channelRole.getRole() == ChannelRole.CS.getRole())) {
            // isMan picks the _m drawable and false picks _w; every branch below follows the same
            // pattern.
            if (isMan) {
                return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.sa_m);
            } else {
                return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.sa_w);
            }
        } else if (channelRole.getRole() == ChannelRole.OW.getRole()) {
            if (isMan) {
                return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.owner_m);
            } else {
                return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.owner_w);
            }
        } else if (channelRole.getRole() == ChannelRole.VP.getRole()) {
            if (isMan) {
                return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.vice_owner_m);
            } else {
                return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.vice_owner_w);
            }
        } else if (channelRole.getRole() == ChannelRole.MANAGER.getRole()) {
            if (isMan) {
                return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.mananger_m);
            } else {
                return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.mananger_w);
            }
        } else if (channelRole.getRole() == ChannelRole.CA.getRole()) {
            if (isMan) {
                return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.cmanager_m);
            } else {
                return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.cmanager_w);
            }
        } else {
            // Any role other than the seven compared above gets no icon.
            return null;
        }
    }

    /**
     * Builds a "[vip]" placeholder whose whole text, from 0 to its length of 5, is covered by one
     * image span, so the characters are drawn as the icon instead of as letters. Each call builds
     * a new SpannableString.
     */
    public static SpannableString getVipTag() {
        Drawable vipDrawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.ic_vip_32_32);
        // Bounds fix the drawn size at 16×15 dp; a Drawable whose bounds were never set has empty
        // bounds.
        vipDrawable.setBounds(0, 0, SizeUtils.dp2px(16f), SizeUtils.dp2px(15f));
        SpannableString spannableString = new SpannableString("[vip]");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted right before or after the placeholder
        // outside the span, so the icon never grows to cover neighbouring text.
        spannableString.setSpan(new AlignedImageSpan(vipDrawable, 2, 0, SizeUtils.dp2px(6f)),
                0, "[vip]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 得到来源认证的徽章[fromyy]
     */
    public static SpannableString getFromYyTag() {
        // Same construction as getVipTag, with a wider 27×15 dp icon, an 8-character "[fromyy]"
        // placeholder, and 3 dp instead of 0 in the span's third argument.
        Drawable fromyyDrawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.ic_chat_message_from_yy_tag);
        fromyyDrawable.setBounds(0, 0, SizeUtils.dp2px(27f), SizeUtils.dp2px(15f));
        SpannableString spannableString = new SpannableString("[fromyy]");
        spannableString.setSpan(new AlignedImageSpan(fromyyDrawable, 2,
                        SizeUtils.dp2px(3f), SizeUtils.dp2px(5f)), 0, "[fromyy]".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 新平台用户专属徽章
     */
    public static SpannableString getNewPlatformUserTag() {
        // Same construction as getVipTag, with a 28×16 dp icon covering the full
        // "[newPlatformUser]" placeholder.
        Drawable newPlatformUser = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.new_platform_user);
        newPlatformUser.setBounds(0, 0, SizeUtils.dp2px(28f), SizeUtils.dp2px(16f));
        SpannableString spannableString = new SpannableString("[newPlatformUser]");
        spannableString.setSpan(new AlignedImageSpan(newPlatformUser, 2,
                        0, SizeUtils.dp2px(5f)), 0, "[newPlatformUser]".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 新商城用户专属徽章
     */
    public static SpannableString getNewStoreUserTag() {
        // Same as getNewPlatformUserTag, with the same 28×16 dp size but a different drawable and
        // the "[newStoreUser]" placeholder.
        Drawable newStoreUser = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.new_store_user);
        newStoreUser.setBounds(0, 0, SizeUtils.dp2px(28f), SizeUtils.dp2px(16f));
        SpannableString spannableString = new SpannableString("[newStoreUser]");
        spannableString.setSpan(new AlignedImageSpan(newStoreUser, 2,
                        0, SizeUtils.dp2px(5f)), 0, "[newStoreUser]".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 最近7天注册专属徽章
     */
    public static SpannableString getSevenDayNewUserTag() {
        // Same construction with a wider 38×16 dp icon; the span spans all 17 characters of
        // "[sevenDayNewUser]".
        Drawable sevenDayNewUser = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.new_user_seven);
        sevenDayNewUser.setBounds(0, 0, SizeUtils.dp2px(38f), SizeUtils.dp2px(16f));
        SpannableString spannableString = new SpannableString("[sevenDayNewUser]");
        spannableString.setSpan(new AlignedImageSpan(sevenDayNewUser, 2,
                        0, SizeUtils.dp2px(5f)), 0, "[sevenDayNewUser]".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Returns a new rounded BorderDrawable for the given level, with an 8 dp corner radius and a
     * two-colour stroke; it never returns null, because the default branch also builds one.
     */
    public static Drawable getTitleBackground(int level) {
        Drawable returnDrawable = null;
        // Both fill colours are 0, which in ARGB is fully transparent, so only the border shows.
        int[] bgColors = new int[]{0, 0};
        int[] strokeColors;
        int radius = SizeUtils.dp2px(8f);
        switch (level) {
            // Only 1002–1004 get their own stroke colours here; 1001 falls to the default, unlike
            // getLevelBackground, which has its own 1001 case.
            case 1002:
                strokeColors = new int[]{Color.parseColor("#0070b6"), Color.parseColor("#0f98ff")};
                returnDrawable = new BorderDrawable(bgColors, strokeColors, 1, radius, 1, 1);
                break;
            case 1003:
                strokeColors = new int[]{Color.parseColor("#df7a11"), Color.parseColor("#b64d00")};
                returnDrawable = new BorderDrawable(bgColors, strokeColors, 1, radius, 1, 1);
                break;
            case 1004:
                strokeColors = new int[]{Color.parseColor("#cf6654"), Color.parseColor("#a2362a")};
                returnDrawable = new BorderDrawable(bgColors, strokeColors, 1, radius, 1, 1);
                break;
            default:
                // In the 8-digit #AARRGGBB form, an alpha of 0x66 is 102/255, so the default
                // border is black at about 40% opacity.
                strokeColors = new int[]{Color.parseColor("#66000000"), Color.parseColor("#66000000")};
                returnDrawable = new BorderDrawable(bgColors, strokeColors, 1, radius, 1, 1);
                break;
        }
        return returnDrawable;
    }

    /**
     * 根据等级到图片icon
     */
    public static int getLevelIconByTag(String tag) {
        // 0 is the result for any unmatched tag, as in getUserLevelIcon; Android resource ids are
        // never 0, so callers can test for it.
        int levelValue = 0;
        // The tag must be non-null, since switching on a null String throws NullPointerException.
        // For example, "{LVS1003}" gives ic_user_level_3, the same id as getUserLevelIcon(1003).
        switch (tag) {
            case "{LVS1001}":
                levelValue = R.drawable.ic_user_level_1;
                break;
            case "{LVS1002}":
                levelValue = R.drawable.ic_user_level_2;
                break;
            case "{LVS1003}":
                levelValue = R.drawable.ic_user_level_3;
                break;
            case "{LVS1004}":
                levelValue = R.drawable.ic_user_level_4;
                break;
        }
        return levelValue;
    }

    /**
     * Like getTitleBackground, but it fills the shape with a two-colour background, uses a 6 dp
     * radius and passes 2 instead of 1 as the last constructor argument.
     */
    public static Drawable getLevelBackground(int level) {
        Drawable returnDrawable = null;

        int[] bgColors;
        int[] strokeColors;
        int radius = SizeUtils.dp2px(6f);
        switch (level) {
            case 1002:
                bgColors = new int[]{Color.parseColor("#C8DCF4"), Color.parseColor("#AFCEE3")};
                // Stroke colours use alpha 0xCC, which is 204/255, or about 80% opacity.
                strokeColors = new int[]{Color.parseColor("#cc2D3552"), Color.parseColor("#cc263564")};
                returnDrawable = new BorderDrawable(bgColors, strokeColors, 1, radius, 1, 2);
                break;
            case 1003:
                bgColors = new int[]{Color.parseColor("#FFF0CA"), Color.parseColor("#FFEDBE")};
                strokeColors = new int[]{Color.parseColor("#cc7F4C20"), Color.parseColor("#cc643308")};
                returnDrawable = new BorderDrawable(bgColors, strokeColors, 1, radius, 1, 2);
                break;
            case 1004:
                bgColors = new int[]{Color.parseColor("#FFECC6"), Color.parseColor("#FFC594")};
                strokeColors = new int[]{Color.parseColor("#cc943E2F"), Color.parseColor("#cc5D140C")};
                returnDrawable = new BorderDrawable(bgColors, strokeColors, 1, radius, 1, 2);
                break;
            case 1001:
                bgColors = new int[]{Color.parseColor("#FFF0CA"), Color.parseColor("#FFF4DA")};
                strokeColors = new int[]{Color.parseColor("#cc7D3B3B"), Color.parseColor("#cc492525")};
                returnDrawable = new BorderDrawable(bgColors, strokeColors, 1, radius, 1, 2);
                break;
            default:
                // The default fill uses the same two colours as level 1002, only written in lower
                // case; only its stroke colours differ.
                bgColors = new int[]{Color.parseColor("#c8dcf4"), Color.parseColor("#afcee3")};
                strokeColors = new int[]{Color.parseColor("#cc506064"), Color.parseColor("#cc252d2f")};
                returnDrawable = new BorderDrawable(bgColors, strokeColors, 1, radius, 1, 2);
                break;
        }
        return returnDrawable;
    }


    /**
     * 打开勋章详情页
     */
    public static void showShopDetail(Context context) {
        // Both a logged-in user and a non-null context are needed to show the dialog.
        if (AuthCoreImpl.getInstance().isLogined() && context != null) {
            FragmentActivity activityOrNull = ContextUtils.toFragmentActivity(context);
            // If the context cannot be resolved to a FragmentActivity, nothing is shown and no
            // login flow starts.
            if (activityOrNull != null) {
                ShowWebInLiveRoomDialog shopWebDetailDialog = ShowWebInLiveRoomDialog
                        .newInstance(ShowWebInLiveRoomDialog.WebInLiveRoomType.SHOP_DETAIL_WEB, ApiUrls.myTitleUrl);
                // The dialog is added with an empty fragment tag.
                shopWebDetailDialog.show(activityOrNull.getSupportFragmentManager(), "");
            }
        } else {
            // Reached when the user is logged out, or when context is null even though the user is
            // logged in; in both cases the same context value is passed to the login start.
            NavigationUtils.startLoginClearTask(context);
        }
    }

    /**
     * 打开等级详情页
     */
    public static void openShopNav(Activity activity) {
        if (AuthCoreImpl.getInstance().isLogined() && activity != null) {
            // The destination comes from AppUrls and is resolved by NavHandler, not opened as a
            // dialog as in showShopDetail.
            NavHandler.getInstance().handleNavString(activity, AppUrls.INSTANCE.getShopRankIntroUrl());
        } else {
            // As in showShopDetail, a null activity reaches this branch even for a logged-in user.
            NavigationUtils.startLoginClearTask(activity);
        }
    }

    /**
     * 根据用户等级到图片icon
     *
     * @param level 等级
     */
    public static int getUserLevelIcon(int level) {
        int result;
        // Codes 1001–1004 map to level icons 1–4; any other code gives 0, which is never a valid
        // resource id.
        switch (level) {
            case 1001:
                result = R.drawable.ic_user_level_1;
                break;
            case 1002:
                result = R.drawable.ic_user_level_2;
                break;
            case 1003:
                result = R.drawable.ic_user_level_3;
                break;
            case 1004:
                result = R.drawable.ic_user_level_4;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * Same 1001–1004 mapping as getUserLevelIcon, but it picks the _txt drawable variants.
     */
    public static int getUserLevelTxtIcon(int level) {
        int result;
        switch (level) {
            case 1001:
                result = R.drawable.ic_user_level_1_txt;
                break;
            case 1002:
                result = R.drawable.ic_user_level_2_txt;
                break;
            case 1003:
                result = R.drawable.ic_user_level_3_txt;
                break;
            case 1004:
                result = R.drawable.ic_user_level_4_txt;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * Same mapping again for the _more variants; an unknown level gives 0.
     */
    public static int getUserLevelMoreIcon(int level) {
        int result;
        switch (level) {
            case 1001:
                result = R.drawable.ic_user_level_1_more;
                break;
            case 1002:
                result = R.drawable.ic_user_level_2_more;
                break;
            case 1003:
                result = R.drawable.ic_user_level_3_more;
                break;
            case 1004:
                result = R.drawable.ic_user_level_4_more;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * 根据等级排名到图片icon
     *
     * @param level 等级排名
     */
    public static int getUserLevelTopIcon(int level) {
        int result;
        // Rank positions 1–10 map directly to the matching top icon; 0, negative ranks and 11 or
        // above give 0.
        switch (level) {
            case 1:
                result = R.drawable.ic_user_level_top_1;
                break;
            case 2:
                result = R.drawable.ic_user_level_top_2;
                break;
            case 3:
                result = R.drawable.ic_user_level_top_3;
                break;
            case 4:
                result = R.drawable.ic_user_level_top_4;
                break;
            case 5:
                result = R.drawable.ic_user_level_top_5;
                break;
            case 6:
                result = R.drawable.ic_user_level_top_6;
                break;
            case 7:
                result = R.drawable.ic_user_level_top_7;
                break;
            case 8:
                result = R.drawable.ic_user_level_top_8;
                break;
            case 9:
                result = R.drawable.ic_user_level_top_9;
                break;
            case 10:
                result = R.drawable.ic_user_level_top_10;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    public static String getBadgeUrl() {
        // Returns a fixed remote image address that does not depend on any user, level or rank.
        return "https://static.cdn.example/NjQzZjg4YmYtZjUxMi00YWZkLTg4NTUtMzZmNDlhYTZhOWQ4.png";
    }

    /**
     * Same rank range of 1–10 as getUserLevelTopIcon, using the 66px drawable variants; ranks
     * outside it give 0.
     */
    public static int getUserLevelTop66Icon(int level) {
        int result;
        switch (level) {
            case 1:
                result = R.drawable.ic_user_level_top_1_66px;
                break;
            case 2:
                result = R.drawable.ic_user_level_top_2_66px;
                break;
            case 3:
                result = R.drawable.ic_user_level_top_3_66px;
                break;
            case 4:
                result = R.drawable.ic_user_level_top_4_66px;
                break;
            case 5:
                result = R.drawable.ic_user_level_top_5_66px;
                break;
            case 6:
                result = R.drawable.ic_user_level_top_6_66px;
                break;
            case 7:
                result = R.drawable.ic_user_level_top_7_66px;
                break;
            case 8:
                result = R.drawable.ic_user_level_top_8_66px;
                break;
            case 9:
                result = R.drawable.ic_user_level_top_9_66px;
                break;
            case 10:
                result = R.drawable.ic_user_level_top_10_66px;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    public static String getFrameUrl() {
        // Returns a fixed address, like getBadgeUrl.
        return "https://static.cdn.example/ODE0YzNiZGUtNzQ2ZC00NmIxLTk4YTgtMTgyZGJhYWI0YWEz.png";
    }

    public static String getBannerUrl() {
        // Returns a fixed address, like getBadgeUrl.
        return "https://static.cdn.example/ZTQxZDdiNTctNWU2Ni00ZjI0LWExMzEtNTYzYTg0ZWM0MGRh.png";
    }

    public static String getLevelSvgaUrl(int level) {
        String uri;
        // Each of the codes 1001–1004 selects its own animation address.
        switch (level) {
            case 1001:
                uri = "https://static.cdn.example/6JCM5paw5Y2H57qn5bi45a6iMTYzNTIxNDQ2NDkzMQ.svga";
                break;
            case 1002:
                uri = "https://static.cdn.example/5bi45a6i5Y2H546p5a62MTYzNTIxNDQ2NDc2OQ.svga";
                break;
            case 1003:
                uri = "https://static.cdn.example/546p5a625Y2H6KGM5a62MTYzNTIxNDQ2NTAxNw.svga";
                break;
            case 1004:
                uri = "https://static.cdn.example/6KGM5a625Y2H5a6X5biIMTYzNTIxNDQ2NTEwMA.svga";
                break;
            default:
                // Any other level gets a default address, so unlike the icon lookups this method
                // never returns an empty result.
                uri = "https://static.cdn.example/6JCM5paw5Ye6546wMTYzNTIxNDQ2NDg1NA.svga";
                break;
        }
        return uri;
    }
}
