/*
 * Maps a layout id and its inflated root view to a matching binding object, and answers reverse
 * lookups from view tags and from numeric ids to names. A static table turns each of 29 layout ids
 * into a small code from 1 to 29. getDataBinder switches on that code, checks that the root view's
 * tag equals the expected "layout/<name>_0" string, and constructs the binding class for it.
 * getLayoutId reads the same tag strings the other way through a lazily built map, and
 * convertBrIdToString reads a second lazy map from ids 0 to 19 to names. The codes in the table,
 * the switch cases and the tag strings must stay in step for a layout to resolve.
 */
package com.yy.onepiece;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.onepiece.databinding.ActivityWithdrawDetailInfoBindingImpl;
import com.yy.onepiece.databinding.AddProductBindingImpl;
import com.yy.onepiece.databinding.AthenaWatchLiveVideoBindingImpl;
import com.yy.onepiece.databinding.DialogEditStickerTextBindingImpl;
import com.yy.onepiece.databinding.DialogVoiceTranslateBindingImpl;
import com.yy.onepiece.databinding.FragmentBackgroundMusicSettingBindingImpl;
import com.yy.onepiece.databinding.FragmentBindBankCardBindingImpl;
import com.yy.onepiece.databinding.FragmentCreateSeckillProductBindingImpl;
import com.yy.onepiece.databinding.FragmentEditProductPropertyBindingImpl;
import com.yy.onepiece.databinding.FragmentEditSmallVideoPreviewBindingImpl;
import com.yy.onepiece.databinding.FragmentEditSmallVideoTagsBindingImpl;
import com.yy.onepiece.databinding.FragmentLiveSaleRankingBindingImpl;
import com.yy.onepiece.databinding.FragmentProductCommentListBindingImpl;
import com.yy.onepiece.databinding.FragmentRecordVideoBindingImpl;
import com.yy.onepiece.databinding.FragmentRecordVideoSimpleBindingImpl;
import com.yy.onepiece.databinding.FragmentReduceSmallVideoBindingImpl;
import com.yy.onepiece.databinding.FragmentSelectValueDialogBindingImpl;
import com.yy.onepiece.databinding.FragmentShopCommentDigestBindingImpl;
import com.yy.onepiece.databinding.FragmentVoiceTranslateBindingImpl;
import com.yy.onepiece.databinding.FragmentWechatWithDrawBindingImpl;
import com.yy.onepiece.databinding.FragmentWithDrawMixBindingImpl;
import com.yy.onepiece.databinding.ItemSecKillProductBindingImpl;
import com.yy.onepiece.databinding.LayoutEditSmallVideoPreviewBindingImpl;
import com.yy.onepiece.databinding.LayoutProductPropertyInputBindingImpl;
import com.yy.onepiece.databinding.LayoutProductPropertySelectBindingImpl;
import com.yy.onepiece.databinding.LayoutReduceSmallVideoBindingImpl;
import com.yy.onepiece.databinding.LayoutSelectMusicBindingImpl;
import com.yy.onepiece.databinding.LayoutSmallVideoSelectBeautyParamBindingImpl;
import com.yy.onepiece.databinding.NoticeLiveBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper. All state is static and is only written
 * during class initialisation, so instances carry no fields of their own and can be created
 * freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout id to a local code from 1 to 29. SparseIntArray.get returns 0 for a missing
   * key, so 0 means "not handled here" and no layout may be given code 0. The constructor argument
   * only sizes the initial storage and matches the 29 entries.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(29);

  static {
    // Each code here must equal the case label in getDataBinder that builds the binding for the
    // same layout. For example, fragment_record_video is put as 15, and case 15 checks its tag and
    // builds FragmentRecordVideoBindingImpl. Keys must be distinct, since a second put for the
    // same key replaces the first.
    layoutCodes.put(R.layout.activity_create_notice_live, 1);
    layoutCodes.put(R.layout.activity_withdraw_detail_info, 2);
    layoutCodes.put(R.layout.athena_watch_live_video, 3);
    layoutCodes.put(R.layout.dialog_edit_sticker_text, 4);
    layoutCodes.put(R.layout.dialog_voice_translate, 5);
    layoutCodes.put(R.layout.fragment_add_product_to_live, 6);
    layoutCodes.put(R.layout.fragment_background_music_setting, 7);
    layoutCodes.put(R.layout.fragment_bind_bank_card, 8);
    layoutCodes.put(R.layout.fragment_create_seckill_product, 9);
    layoutCodes.put(R.layout.fragment_edit_product_property, 10);
    layoutCodes.put(R.layout.fragment_edit_small_video_preview, 11);
    layoutCodes.put(R.layout.fragment_edit_small_video_tags, 12);
    layoutCodes.put(R.layout.fragment_live_sale_ranking, 13);
    layoutCodes.put(R.layout.fragment_product_comment_list, 14);
    layoutCodes.put(R.layout.fragment_record_video, 15);
    layoutCodes.put(R.layout.fragment_record_video_simple, 16);
    layoutCodes.put(R.layout.fragment_reduce_small_video, 17);
    layoutCodes.put(R.layout.fragment_select_value_dialog, 18);
    layoutCodes.put(R.layout.fragment_shop_comment_digest, 19);
    layoutCodes.put(R.layout.fragment_voice_translate, 20);
    layoutCodes.put(R.layout.fragment_wechat_with_draw, 21);
    layoutCodes.put(R.layout.fragment_with_draw_mix, 22);
    layoutCodes.put(R.layout.item_sec_kill_product, 23);
    layoutCodes.put(R.layout.layout_edit_small_video_preview, 24);
    layoutCodes.put(R.layout.layout_product_property_input, 25);
    layoutCodes.put(R.layout.layout_product_property_select, 26);
    layoutCodes.put(R.layout.layout_reduce_small_video, 27);
    layoutCodes.put(R.layout.layout_select_music, 28);
    layoutCodes.put(R.layout.layout_small_video_select_beauty_param, 29);
  }

  /**
   * Resolves a single-root binding in three steps: look up the local code, require a tag on the
   * view, then let the switch pick the binding by code. It returns null only when the layout id is
   * absent from layoutCodes. For a known id it either returns a new binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown id yields 0 here rather than an exception, which the next check turns into a null
    // result.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be mapped, so an unknown id returns null
      // even for an untagged view.
      final Object tag = view.getTag();
      // A known layout whose view carries no tag fails here instead of returning null, because the
      // tag is what every case below compares.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with a single expected string and build
      // that binding, else throw IllegalArgumentException naming the layout and the tag received.
      // The comparison calls equals on a String literal, so a tag that is not a String, or a
      // String with any other suffix, never matches.
      switch(localizedLayoutId) {
        case  1: {
          // Example: a layout id mapped to 1 with a root tag of
          // "layout/activity_create_notice_live_0" gets a NoticeLiveBindingImpl. The binding class
          // name does not follow the layout name here.
          if ("layout/activity_create_notice_live_0".equals(tag)) {
            return new NoticeLiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_notice_live is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_withdraw_detail_info_0".equals(tag)) {
            return new ActivityWithdrawDetailInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_detail_info is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/athena_watch_live_video_0".equals(tag)) {
            return new AthenaWatchLiveVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for athena_watch_live_video is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_edit_sticker_text_0".equals(tag)) {
            return new DialogEditStickerTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_sticker_text is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_voice_translate_0".equals(tag)) {
            return new DialogVoiceTranslateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_voice_translate is invalid. Received: " + tag);
        }
        // The names differ here as well: fragment_add_product_to_live is bound by
        // AddProductBindingImpl.
        case  6: {
          if ("layout/fragment_add_product_to_live_0".equals(tag)) {
            return new AddProductBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_product_to_live is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_background_music_setting_0".equals(tag)) {
            return new FragmentBackgroundMusicSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_background_music_setting is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_bind_bank_card_0".equals(tag)) {
            return new FragmentBindBankCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_bank_card is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_create_seckill_product_0".equals(tag)) {
            return new FragmentCreateSeckillProductBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_seckill_product is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_edit_product_property_0".equals(tag)) {
            return new FragmentEditProductPropertyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_product_property is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_edit_small_video_preview_0".equals(tag)) {
            return new FragmentEditSmallVideoPreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_small_video_preview is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_edit_small_video_tags_0".equals(tag)) {
            return new FragmentEditSmallVideoTagsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_small_video_tags is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_live_sale_ranking_0".equals(tag)) {
            return new FragmentLiveSaleRankingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_sale_ranking is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_product_comment_list_0".equals(tag)) {
            return new FragmentProductCommentListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_comment_list is invalid. Received: " + tag);
        }
        // Codes 15 and 16 have tags that share a prefix. Because equals compares whole strings,
        // "layout/fragment_record_video_simple_0" never satisfies case 15.
        case  15: {
          if ("layout/fragment_record_video_0".equals(tag)) {
            return new FragmentRecordVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_video is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_record_video_simple_0".equals(tag)) {
            return new FragmentRecordVideoSimpleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_video_simple is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_reduce_small_video_0".equals(tag)) {
            return new FragmentReduceSmallVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reduce_small_video is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_select_value_dialog_0".equals(tag)) {
            return new FragmentSelectValueDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_value_dialog is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_shop_comment_digest_0".equals(tag)) {
            return new FragmentShopCommentDigestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_comment_digest is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_voice_translate_0".equals(tag)) {
            return new FragmentVoiceTranslateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_translate is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_wechat_with_draw_0".equals(tag)) {
            return new FragmentWechatWithDrawBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wechat_with_draw is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_with_draw_mix_0".equals(tag)) {
            return new FragmentWithDrawMixBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_with_draw_mix is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_sec_kill_product_0".equals(tag)) {
            return new ItemSecKillProductBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sec_kill_product is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/layout_edit_small_video_preview_0".equals(tag)) {
            return new LayoutEditSmallVideoPreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_small_video_preview is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/layout_product_property_input_0".equals(tag)) {
            return new LayoutProductPropertyInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_product_property_input is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/layout_product_property_select_0".equals(tag)) {
            return new LayoutProductPropertySelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_product_property_select is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/layout_reduce_small_video_0".equals(tag)) {
            return new LayoutReduceSmallVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_reduce_small_video is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/layout_select_music_0".equals(tag)) {
            return new LayoutSelectMusicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_select_music is invalid. Received: " + tag);
        }
        // Adding a layout after this one takes three matching changes: a case 30 here, a put with
        // 30 in layoutCodes, and its tag key in LayoutTagLookup.
        case  29: {
          if ("layout/layout_small_video_select_beauty_param_0".equals(tag)) {
            return new LayoutSmallVideoSelectBeautyParamBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_small_video_select_beauty_param is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside layoutCodes. Every stored code lies between 1 and 29,
    // and each of those cases either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. Null or empty arrays return null. For an id in layoutCodes the first view
   * must carry a tag, or a RuntimeException is thrown; otherwise null is returned whatever the tag
   * is. No binding is ever built from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returning here before any indexing is what guarantees views[0] exists below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the rest of the array is never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to the layout id it names; for example,
   * "layout/fragment_bind_bank_card_0" gives the id of fragment_bind_bank_card. Returns 0 for a
   * null tag and for any tag not in the map.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns before LayoutTagLookup is touched, so its map is not built for it.
    if (tag == null) {
      return 0;
    }
    // This first read of LayoutTagLookup.tagToLayoutId triggers that holder's static initialiser.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    // The map stores boxed Integers. A miss gives null, which is turned into 0 here, because
    // unboxing null would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for an id in BrIdLookup, or null when the id has no entry, since
   * SparseArray.get yields null for a missing key. For example, 5 gives "presenter" and 20 gives
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call holding two freshly constructed mappers, in the insertion
   * order below. No instance is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The argument 2 is the initial capacity for the two entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Named in full because it shares this class's simple name, DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Also fully qualified, for the same name clash with this class.
    result.add(new com.yy.onepiece.stream.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class. Java runs its static initialiser only when brIdNames is first read, so
   * the table is built on the first convertBrIdToString call, not when DataBinderMapperImpl loads.
   */
  private static class BrIdLookup {
    /**
     * Keys run contiguously from 0 to 19. The constructor argument only sizes the initial storage.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(21);
    static {
      // Names are returned exactly as stored. "prestner" at 17 and "presenter" at 5 are distinct
      // entries, each reached only through its own key.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "editViewModel");
      brIdNames.put(2, "handler");
      brIdNames.put(3, "editPreviewModeVideoModel");
      brIdNames.put(4, "editSmallVideoTagsViewModel");
      brIdNames.put(5, "presenter");
      brIdNames.put(6, "withDrawMixViewModel");
      brIdNames.put(7, "bindBankCardViewModel");
      brIdNames.put(8, "selectBeautyVideoModel");
      brIdNames.put(9, "recordViewModel");
      brIdNames.put(10, "weChatWithDrawViewModel");
      brIdNames.put(11, "reduceViewModel");
      brIdNames.put(12, "editPropertyViewModel");
      brIdNames.put(13, "commentViewModel");
      brIdNames.put(14, "smallVideoViewModel");
      brIdNames.put(15, "videoViewModel");
      brIdNames.put(16, "rankViewModel");
      brIdNames.put(17, "prestner");
      brIdNames.put(18, "viewModel");
      brIdNames.put(19, "voiceTranslateViewModel");
    }
  }

  /**
   * Holder for the tag-to-layout-id map. It is built on first access from getLayoutId, by the same
   * class-initialisation rule as BrIdLookup.
   */
  private static class LayoutTagLookup {
    /**
     * Keys are the exact strings that getDataBinder compares against view tags. Each entry must
     * pair with a layoutCodes entry for the same layout for a tag resolved here to also resolve to
     * a binding there.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(29);

    static {
      // Each key has the form "layout/" plus the layout name plus "_0", and its value is the id of
      // that same layout. For example, this key maps to the id that layoutCodes turns into code 1.
      tagToLayoutId.put("layout/activity_create_notice_live_0", R.layout.activity_create_notice_live);
      tagToLayoutId.put("layout/activity_withdraw_detail_info_0", R.layout.activity_withdraw_detail_info);
      tagToLayoutId.put("layout/athena_watch_live_video_0", R.layout.athena_watch_live_video);
      tagToLayoutId.put("layout/dialog_edit_sticker_text_0", R.layout.dialog_edit_sticker_text);
      tagToLayoutId.put("layout/dialog_voice_translate_0", R.layout.dialog_voice_translate);
      tagToLayoutId.put("layout/fragment_add_product_to_live_0", R.layout.fragment_add_product_to_live);
      tagToLayoutId.put("layout/fragment_background_music_setting_0", R.layout.fragment_background_music_setting);
      tagToLayoutId.put("layout/fragment_bind_bank_card_0", R.layout.fragment_bind_bank_card);
      tagToLayoutId.put("layout/fragment_create_seckill_product_0", R.layout.fragment_create_seckill_product);
      tagToLayoutId.put("layout/fragment_edit_product_property_0", R.layout.fragment_edit_product_property);
      tagToLayoutId.put("layout/fragment_edit_small_video_preview_0", R.layout.fragment_edit_small_video_preview);
      tagToLayoutId.put("layout/fragment_edit_small_video_tags_0", R.layout.fragment_edit_small_video_tags);
      tagToLayoutId.put("layout/fragment_live_sale_ranking_0", R.layout.fragment_live_sale_ranking);
      tagToLayoutId.put("layout/fragment_product_comment_list_0", R.layout.fragment_product_comment_list);
      tagToLayoutId.put("layout/fragment_record_video_0", R.layout.fragment_record_video);
      tagToLayoutId.put("layout/fragment_record_video_simple_0", R.layout.fragment_record_video_simple);
      tagToLayoutId.put("layout/fragment_reduce_small_video_0", R.layout.fragment_reduce_small_video);
      tagToLayoutId.put("layout/fragment_select_value_dialog_0", R.layout.fragment_select_value_dialog);
      tagToLayoutId.put("layout/fragment_shop_comment_digest_0", R.layout.fragment_shop_comment_digest);
      tagToLayoutId.put("layout/fragment_voice_translate_0", R.layout.fragment_voice_translate);
      tagToLayoutId.put("layout/fragment_wechat_with_draw_0", R.layout.fragment_wechat_with_draw);
      tagToLayoutId.put("layout/fragment_with_draw_mix_0", R.layout.fragment_with_draw_mix);
      tagToLayoutId.put("layout/item_sec_kill_product_0", R.layout.item_sec_kill_product);
      tagToLayoutId.put("layout/layout_edit_small_video_preview_0", R.layout.layout_edit_small_video_preview);
      tagToLayoutId.put("layout/layout_product_property_input_0", R.layout.layout_product_property_input);
      tagToLayoutId.put("layout/layout_product_property_select_0", R.layout.layout_product_property_select);
      tagToLayoutId.put("layout/layout_reduce_small_video_0", R.layout.layout_reduce_small_video);
      tagToLayoutId.put("layout/layout_select_music_0", R.layout.layout_select_music);
      // The final entry matches code 29 in layoutCodes, giving 29 keys in all, equal to the
      // initial capacity passed above.
      tagToLayoutId.put("layout/layout_small_video_select_beauty_param_0", R.layout.layout_small_video_select_beauty_param);
    }
  }
}
