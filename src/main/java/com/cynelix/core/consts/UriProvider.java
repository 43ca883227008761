/*
 * Holds the app's server and page addresses as mutable static strings and switches them between a
 * release set and a preview set. applyEnvUri picks a set through useProductUrls or usePreviewUrls,
 * may override the H5 host from a stored setting, then calls syncServiceUrls to copy the chosen
 * values into the derived service fields. Those derived fields are also filled once at class load,
 * when several source fields have no initializer and so copy null. initConfigListener connects
 * remote config to this class: any web_address entry is handed to ApiUrls.updateUrls, both at once
 * and on each later update.
 */
package com.cynelix.core.consts;

import android.text.TextUtils;

import com.cynelix.core.config.model.MobBaseConfig;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.prefs.CommonPreferences;

import java.util.Map;

public class UriProvider {

	/**
	 * These initial values hold only until useProductUrls or usePreviewUrls runs. Fields without
	 * an initializer stay null until then.
	 */
	public static String dataUrl = "https://data.shop.example";
	public static String actUrl = "https://act.shop.example";
	public static String orderUrl;
	public static String productDetailUrl;
	public static String productUrl;
	public static String shareMarqueeUrl = "https://data.shop.example/share/marquee";
	public static String couponUrl;
	public static String userUrl = "https://user.shop.example";
	public static String vendorUrl = "https://vendor.shop.example";
	public static String fansclubUrl;
	public static String magnetoUrl = "https://magneto.shop.example";
	public static String taskUrl = "https://task.shop.example";
	public static String shareUrl = "https://share.shop.example";
	public static String fundUrl = "https://fund.shop.example";
	public static String commentUrl;
	public static String pointUrl;
	public static String staticUrl;
	public static String commissionUrl;
	public static String categoryUrl;
	public static String liveUrl;
	public static String cartUrl;
	public static String redEnvelopeUrl = "https://s-preview.shop.example/app/3.47/#/red-envelope";
	public static String distributorUrl;

	public static String h5StaticUrl = "https://s-static.shop.example/app/3.47/index.html#";
	public static String h5PreviewUrl = "https://s-preview.shop.example/app/3.47/index.html#";
	public static String h5PreviewDefaultUrl = "https://s-preview.shop.example/app/3.47/index.html#";
	/**
	 * Copied from h5StaticUrl only at class load, so later changes to h5StaticUrl do not follow.
	 * Both URL sets and the stored H5 override reassign it.
	 */
	public static String h5HostUrl = h5StaticUrl;
	/**
	 * normalizeUniversalProxy looks for YIJIAN_PROXY_NAME_PREVIEW and puts
	 * YIJIAN_PROXY_NAME_MASTER in its place.
	 */
	final public static String YIJIAN_PROXY_NAME_PREVIEW = "yijian-universal-proxy";
	final public static String YIJIAN_PROXY_NAME_MASTER = "3.47";
	public static String yijianToolUrl = "https://s.shop.example/shop-tool/";
	public static String yijianToolCdnUrl = "https://s-cdn.shop.example/shop-tool/";
	public static String gwApiUrl = "https://gwapi.shop.example/v1";
	public static String statisticsUrl = "https://statistics.shop.example";
	public static String msgChannelUrl;
	public static String risklessUrl = "https://riskless.shop.example";
	public static String livingUrl = "https://living.shop.example";
	public static String allianceUrl = "https://alliance.shop.example";

	public static String packJsonUrl = "https://s-static.shop.example/app/3.47/pack.json";// 静态包地址
	public static String packJsonPreviewUrl = "http://s-preview.shop.example/app/3.47/pack.json"; // 静态包地址
	/**
	 * Starts equal to packJsonUrl, and the two URL-set methods reset it to packJsonUrl or
	 * packJsonPreviewUrl.
	 */
	public static String packJsonActiveUrl = packJsonUrl; // 活动用的静态包地址

	public static String specialBlockUrl1 = "https://s-cdn.shop.example/special-block/PI1063179776138629120/index.html";
	public static String specialBlockUrl2 = "https://s.shop.example/special-block/PI5280735223792771072/index.html";
	public static String specialBlockUrl3 = "https://s.shop.example/special-block/PI5279174699737128960/index.html";
	public static String wxPublicUrl;
	public static String ocsUrl;
	public static String bsmyyPageUrl = "https://os-aq.shop.example/fe/bsmyy/index.html";
	public static String fpwdPageUrl = "https://os-aq.shop.example/fe/fpwdyy/index.html";
	public static String acctOffNoticeUrl = "https://os-aq.shop.example/fe/acctoff/index.html#/notice";
	public static String unbindUrl = "https://os-lgn.shop.example/thirdlgn/unbind/index.do";

	public static String depositNoticeUrl = "https://s-static.shop.example/cms/help/issue/deposit-notice.html";
	public static String couponManageUrl = "https://s-preview.shop.example/app/3.47/#/coupon-manage/begun";
	public static String groupRankUrl = "https://s-preview.shop.example/app/3.47/index.html#/group-rank";
	public static String fansSellerHelpUrl = "https://s-preview.shop.example/app/3.47/index.html#/fans-seller-help";

	public static String valuationUrl; //估价系统

	// Service addresses that ApiUrls reads; syncServiceUrls fills them from the fields above.
	public static String h5BaseUrl, staticPageBaseUrl, toolPageBaseUrl, userServiceUrl, productServiceUrl,
		fansClubServiceUrl, fundServiceUrl, distributionServiceUrl, couponServiceUrl, taskServiceUrl,
		allianceServiceUrl, shareServiceUrl, liveServiceUrl, commentServiceUrl, sellerPointServiceUrl,
		categoryServiceUrl, activityServiceUrl, wxServiceUrl, messageServiceUrl;
	// No file names a host for these: each comes from the stored setting of its own name (empty until set).
	public static String invitePageBaseUrl, commonServiceUrl, tradeServiceUrl, wantServiceUrl, footprintServiceUrl,
		appletServiceUrl, ruleServiceUrl, jdbaoServiceUrl, calculateServiceUrl, battleServiceUrl;

	static {
		// Static initializers run in textual order, so this runs after every field initializer
		// above. As a result userServiceUrl gets the initial user host, while productServiceUrl,
		// couponServiceUrl and others copy null.
		syncServiceUrls();
	}

	/**
	 * Copies by value, so a later change to a source field such as productUrl is not seen in
	 * productServiceUrl until this runs again. Class initialization and applyEnvUri are the only
	 * callers.
	 */
	private static void syncServiceUrls() {
		h5BaseUrl = h5HostUrl;
		staticPageBaseUrl = staticUrl;
		toolPageBaseUrl = yijianToolUrl;
		userServiceUrl = userUrl;
		productServiceUrl = productUrl;
		fansClubServiceUrl = fansclubUrl;
		fundServiceUrl = fundUrl;
		distributionServiceUrl = distributorUrl;
		couponServiceUrl = couponUrl;
		taskServiceUrl = taskUrl;
		allianceServiceUrl = allianceUrl;
		shareServiceUrl = shareUrl;
		liveServiceUrl = liveUrl;
		commentServiceUrl = commentUrl;
		sellerPointServiceUrl = pointUrl;
		categoryServiceUrl = categoryUrl;
		activityServiceUrl = actUrl;
		wxServiceUrl = wxPublicUrl;
		messageServiceUrl = msgChannelUrl;
		// Each key is the field's own name, so renaming one of these fields also changes which
		// stored setting it reads.
		invitePageBaseUrl = storedUrl("invitePageBaseUrl");
		commonServiceUrl = storedUrl("commonServiceUrl");
		tradeServiceUrl = storedUrl("tradeServiceUrl");
		wantServiceUrl = storedUrl("wantServiceUrl");
		footprintServiceUrl = storedUrl("footprintServiceUrl");
		appletServiceUrl = storedUrl("appletServiceUrl");
		ruleServiceUrl = storedUrl("ruleServiceUrl");
		jdbaoServiceUrl = storedUrl("jdbaoServiceUrl");
		calculateServiceUrl = storedUrl("calculateServiceUrl");
		battleServiceUrl = storedUrl("battleServiceUrl");
	}

	private static String storedUrl(String name) {
		// Returns empty without reading preferences while BasicConfig has no app context. With a
		// context, a key that was never set also yields empty.
		return BasicConfig.getInstance().getAppContext() == null ? "" : CommonPreferences.getInstance().getString(name, "");
	}

	// Maps the preview proxy path segment to the release version segment
	public static String normalizeUniversalProxy(String urlString) {
		// replaceAll treats its first argument as a regex, but the preview name holds only letters
		// and hyphens, so it matches literally. Every occurrence is replaced, so a path segment
		// /yijian-universal-proxy/ becomes /3.47/. A null argument throws NullPointerException.
		return urlString.replaceAll(YIJIAN_PROXY_NAME_PREVIEW, YIJIAN_PROXY_NAME_MASTER);
	}

    public static void applyEnvUri(EnvUriSetting envSetting) {
        // A null setting matches neither branch and only re-syncs the derived fields from the
        // values already current.
        if (envSetting == EnvUriSetting.Product) {
            // Release ignores any stored H5 override, because useProductUrls sets h5HostUrl back
            // to h5StaticUrl.
            useProductUrls();
        } else if (envSetting == EnvUriSetting.Test || envSetting == EnvUriSetting.Preview) {
            usePreviewUrls();
            // This must follow usePreviewUrls, which resets h5HostUrl to h5PreviewDefaultUrl. A
            // non-empty stored ENV_SETTING_H5_HOST_URL then replaces that value, and an empty one
            // keeps the default. Test and Preview take the same path.
            if (TextUtils.isEmpty(CommonPreferences.getInstance().getString(
                "ENV_SETTING_H5_HOST_URL", ""))) {
                UriProvider.h5HostUrl = h5PreviewDefaultUrl;
            } else {
                UriProvider.h5HostUrl = CommonPreferences.getInstance().getString(
                    "ENV_SETTING_H5_HOST_URL", "");
            }
        }
        // Without this step, derived fields such as h5BaseUrl and productServiceUrl would keep the
        // previous environment's addresses.
        syncServiceUrls();
    }

	/**
	 * Assigns release addresses to the source fields but leaves h5StaticUrl, the preview and
	 * default H5 roots and the two pack.json sources untouched. It does not refresh the derived
	 * service fields, so calling it directly leaves them stale until applyEnvUri runs.
	 */
	public static void useProductUrls() {

		dataUrl = "https://data.shop.example";
		// Puts h5HostUrl back on the release page root, which drops any preview override applied
		// earlier.
		h5HostUrl = h5StaticUrl;

		actUrl = "https://act.shop.example";
		orderUrl = "https://order.shop.example";
		productDetailUrl = "https://s.shop.example/product-detail/index.html";
		productUrl = "https://product.shop.example";
		shareMarqueeUrl = "https://data.shop.example/share/marquee";

		couponUrl = "https://coupon.shop.example";

		userUrl = "https://user.shop.example";
		vendorUrl = "https://vendor.shop.example";
		magnetoUrl = "https://magneto.shop.example";
		taskUrl = "https://task.shop.example";
		shareUrl = "https://share.shop.example";
		fundUrl = "https://fund.shop.example";
		commentUrl = "https://comment.shop.example";
		pointUrl = "https://point.shop.example";
		staticUrl = "https://s-static.shop.example";
		commissionUrl = "https://commission.shop.example";
		packJsonActiveUrl = packJsonUrl;
		categoryUrl = "https://category.shop.example";
		liveUrl = "https://live.shop.example";
		cartUrl = "https://cart.shop.example";
		distributorUrl = "https://distributor.shop.example";
		gwApiUrl = "https://gwapi.shop.example/v1";
		statisticsUrl = "https://statistics.shop.example";
		msgChannelUrl = "https://msgchannel.shop.example";
		risklessUrl = "https://riskless.shop.example";
		livingUrl = "https://living.shop.example";
		allianceUrl = "https://alliance.shop.example";

		yijianToolUrl = "https://s.shop.example/shop-tool/";

		redEnvelopeUrl = "https://s-static.shop.example/app/3.47/#/red-envelope";
		depositNoticeUrl = "https://s-static.shop.example/cms/help/issue/deposit-notice.html";
		couponManageUrl = "https://s-static.shop.example/app/3.47/#/coupon-manage";
		groupRankUrl = "https://s-static.shop.example/app/3.47/index.html#/group-rank";
		fansSellerHelpUrl = "https://s-static.shop.example/app/3.47/index.html#/fans-seller-help";

		specialBlockUrl1 = "https://s-cdn.shop.example/special-block/PI1063179776138629120/index.html";
		specialBlockUrl2 = "https://s.shop.example/special-block/PI5280735223792771072/index.html";
		specialBlockUrl3 = "https://s.shop.example/special-block/PI5279174699737128960/index.html";

		wxPublicUrl = "https://wx-public.shop.example";
		ocsUrl = "https://ocs.shop.example";
		yijianToolCdnUrl = "https://s-cdn.shop.example/shop-tool/";
		bsmyyPageUrl = "https://os-aq.shop.example/fe/bsmyy/index.html";
		fpwdPageUrl = "https://os-aq.shop.example/fe/fpwdyy/index.html";
		acctOffNoticeUrl = "https://os-aq.shop.example/fe/acctoff/index.html#/notice";
		unbindUrl = "https://os-lgn.shop.example/thirdlgn/unbind/index.do";
		fansclubUrl = "https://fansclub.shop.example";
		valuationUrl = "https://valuation.shop.example";
	}

	/**
	 * Assigns the same fields as useProductUrls but with preview hosts, and the special block
	 * pages use different ids here. Like useProductUrls, it leaves the derived service fields to
	 * applyEnvUri.
	 */
	public static void usePreviewUrls() {

		dataUrl = "http://data-preview.shop.example";
		// Reset here as well, and applyEnvUri may override it straight after this method returns.
		h5HostUrl = h5PreviewDefaultUrl;

		actUrl = "http://act-preview.shop.example";
		orderUrl = "http://order-preview.shop.example";
		productDetailUrl = "https://s-preview.shop.example/product-detail/index.html";
		productUrl = "http://product-preview.shop.example";
		shareMarqueeUrl = "http://data-preview.shop.example/share/marquee";

		couponUrl = "http://coupon-preview.shop.example";

		userUrl = "http://user-preview.shop.example";
		vendorUrl = "http://vendor-preview.shop.example";
		magnetoUrl = "http://magneto-preview.shop.example";
		taskUrl = "http://task-preview.shop.example";
		shareUrl = "http://share-preview.shop.example";
		fundUrl = "http://fund-preview.shop.example";
		commentUrl = "http://comment-preview.shop.example";
		pointUrl = "http://point-preview.shop.example";
		staticUrl = "http://s-preview.shop.example";
		commissionUrl = "http://commission-preview.shop.example";
		packJsonActiveUrl = packJsonPreviewUrl; // 测使用测试地址
		categoryUrl = "http://category-preview.shop.example";
		liveUrl = "http://live-preview.shop.example";
		cartUrl = "http://cart-preview.shop.example";
		distributorUrl = "http://distributor-preview.shop.example";
		statisticsUrl = "http://statistics-preview.shop.example";

		gwApiUrl = "http://gwapi-preview.shop.example/v1";
		msgChannelUrl = "http://msgchannel-preview.shop.example";
		risklessUrl = "https://riskless-preview.shop.example";
		livingUrl = "https://living-preview.shop.example";
		allianceUrl = "http://alliance-preview.shop.example";

		yijianToolUrl = "https://s-preview.shop.example/shop-tool/";

		redEnvelopeUrl = "https://s-preview.shop.example/app/3.47/#/red-envelope";
		depositNoticeUrl = "https://s-preview.shop.example/cms/help/issue/deposit-notice.html";
		couponManageUrl = "https://s-preview.shop.example/app/3.47/#/coupon-manage";
		groupRankUrl = "https://s-preview.shop.example/app/3.47/index.html#/group-rank";
		fansSellerHelpUrl = "https://s-preview.shop.example/app/3.47/index.html#/fans-seller-help";

		specialBlockUrl1 = "https://s-preview.shop.example/special-block/PI1063269803061104640/index.html";
		specialBlockUrl2 = "https://s-preview.shop.example/special-block/PI5280748163138428928/index.html";
		specialBlockUrl3 = "https://s-preview.shop.example/special-block/PI5279177917256540160/index.html";
		wxPublicUrl = "http://wx-public-preview.shop.example";
		ocsUrl = "http://ocs-preview.shop.example";

		yijianToolCdnUrl = "https://s-preview.shop.example/shop-tool/";
		bsmyyPageUrl = "https://os-aq-test.shop.example/fe/bsmyy/index.html";
		fpwdPageUrl = "https://os-aq-test.shop.example/fe/fpwdyy/index.html";
		acctOffNoticeUrl = "https://os-aq-test.shop.example/fe/acctoff/index.html#/notice";
		unbindUrl = "https://os-lgn-test.shop.example/thirdlgn/unbind/index.do";
		fansclubUrl = "https://fansclub-preview.shop.example";
		valuationUrl = "https://valuation-preview.shop.example";
	}

	public static void initConfigListener() {
		// Pushes the current config through the listener first, so a web_address that is already
		// present applies at once, then registers for later updates. The first call passes force
		// as false.
		UriProvider.updateListener.onUpdate(MobBaseConfig.Companion.getInstance().createRequest(), MobBaseConfig.Companion.getInstance().getExtend(),false);
		MobBaseConfig.Companion.getInstance().addUpdateListener(updateListener);

	}

	/**
	 * Assigned during class initialization, so it is non-null by the time initConfigListener uses
	 * it even though it is declared below that method.
	 */
	private static MobBaseConfig.UpdateListener updateListener = (configs, extend, force) -> onConfigUpdated(configs, extend, force);


	/**
	 * Ignores extend and force, and acts only when the web_address key is present. A null configs
	 * map throws NullPointerException.
	 */
	private static void onConfigUpdated(Map configs, Map extend, boolean force) {
		if (configs.containsKey("web_address")){
			LogHelper.logVerbose("UriProvider","onUpdate web_address");
			// A non-String value throws ClassCastException here, while a key mapped to null passes
			// null on to ApiUrls.updateUrls.
			ApiUrls.updateUrls((String) configs.get("web_address"));
		}
	}

}
