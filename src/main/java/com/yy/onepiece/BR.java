package com.yy.onepiece;

/**
 * The binding ids of the app's layouts, the numbers that DataBinderMapperImpl names and the
 * BindingImpl classes compare against.
 */
public class BR {
  public static final int _all = 0;
  public static final int editViewModel = 1;
  public static final int handler = 2;
  public static final int editPreviewModeVideoModel = 3;
  public static final int editSmallVideoTagsViewModel = 4;
  public static final int presenter = 5;
  public static final int withDrawMixViewModel = 6;
  public static final int bindBankCardViewModel = 7;
  public static final int selectBeautyVideoModel = 8;
  public static final int recordViewModel = 9;
  public static final int weChatWithDrawViewModel = 10;
  public static final int reduceViewModel = 11;
  public static final int editPropertyViewModel = 12;
  public static final int commentViewModel = 13;
  public static final int smallVideoViewModel = 14;
  public static final int videoViewModel = 15;
  public static final int rankViewModel = 16;
  public static final int prestner = 17;
  public static final int viewModel = 18;
  public static final int voiceTranslateViewModel = 19;
}
