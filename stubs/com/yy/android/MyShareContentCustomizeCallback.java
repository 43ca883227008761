// Stand-in for the share module's hook before a platform shares: may change the params; true means the hook has handled the share.
package com.yy.android;

import cn.sharesdk.framework.Platform;

public interface MyShareContentCustomizeCallback {
    boolean onShare2(Platform platform, Platform.ShareParams paramsToShare);
}
