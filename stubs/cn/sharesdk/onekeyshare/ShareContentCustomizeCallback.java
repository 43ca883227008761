// Stand-in for ShareSDK's ShareContentCustomizeCallback: may change the params before a platform shares; true means it handled the share.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    boolean onShare(Platform platform, Platform.ShareParams paramsToShare);
}
