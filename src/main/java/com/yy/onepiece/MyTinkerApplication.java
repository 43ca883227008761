/*
 * Application entry point that passes Tinker's loader the delegate class name and loader class
 * name it should use.
 */
package com.yy.onepiece;

import com.tencent.tinker.loader.app.TinkerApplication;

public class MyTinkerApplication extends TinkerApplication {

  public MyTinkerApplication() {
    super(15, "com.yy.onepiece.TinkerApplicationLike",
        "com.tencent.tinker.loader.TinkerLoader", false);
  }

}
