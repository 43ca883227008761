/*
 * Holds the main screen's tab entries keyed by source type, each pairing a title config with a
 * selector icon. The constructor seeds five defaults (sources 1, 3, 4, 5 and 6) from local
 * resources. updateTabs overwrites the entries whose source matches the server config, and
 * loadIcons fetches each entry's icon URL in turn. getTabIcon returns null for any unknown source
 * type.
 */
package com.yy.onepiece.main

import android.graphics.drawable.StateListDrawable
import com.yy.common.util.Utils
import com.yy.onepiece.R
import com.yy.onepiece.main.bean.TabItemConfig
import io.reactivex.Single
import java.util.HashMap

class MainTabInfo {

    /**
     * Keys are source types; updateTabs and getTabIcon look entries up by the config's source.
     */
    private val tabInfoMap = HashMap<Int, MainTabIcon>()
    private val iconUrl : String =""
    private val selectedColor = "#FFFFFF"
    val maxBadgeCount = 10
    val textSize = 10f

    companion object {
    }

    /**
    初始化菜单
     */
    init {
        var sourceType = 1
        var tabItemConfig = TabItemConfig(Utils.getContext().resources.getString(R.string.str_home_tab_live),sourceType,1)
        var icon = Utils.getContext().resources.getDrawable(R.drawable.ico_home_seletor) as StateListDrawable
        tabInfoMap.put(sourceType,MainTabIcon(tabItemConfig,icon))
        sourceType = 3
        tabItemConfig = TabItemConfig(Utils.getContext().resources.getString(R.string.str_home_tab_category),sourceType,0)
        icon = Utils.getContext().resources.getDrawable(R.drawable.icon_category_selector) as StateListDrawable
        tabInfoMap.put(sourceType,MainTabIcon(tabItemConfig,icon))
        sourceType = 4
        tabItemConfig = TabItemConfig(Utils.getContext().resources.getString(R.string.str_home_tab_message),sourceType,0)
        icon = Utils.getContext().resources.getDrawable(R.drawable.ico_xiaoxi_selector) as StateListDrawable
        tabInfoMap.put(sourceType,MainTabIcon(tabItemConfig,icon))
        sourceType = 5
        tabItemConfig = TabItemConfig(Utils.getContext().resources.getString(R.string.str_home_tab_personal),sourceType,0)
        icon = Utils.getContext().resources.getDrawable(R.drawable.ico_me_seletor) as StateListDrawable
        tabInfoMap.put(sourceType,MainTabIcon(tabItemConfig,icon))
        sourceType = 6
        tabItemConfig = TabItemConfig(Utils.getContext().resources.getString(R.string.str_home_tab_seller),sourceType,0)
        // The seller tab reuses the personal tab's selector drawable.
        icon = Utils.getContext().resources.getDrawable(R.drawable.ico_me_seletor) as StateListDrawable
        tabInfoMap.put(sourceType,MainTabIcon(tabItemConfig,icon))
    }

    fun getTabIcon(sourceType:Int): MainTabIcon?{
        return tabInfoMap.get(sourceType)
    }

    /**
     * 加载图标
     */
    fun loadIcons():Single<Boolean> {
        return Single.create<Boolean> { e ->
            tabInfoMap.values.forEach {
                // blockingGet waits on the subscribing thread, which the presenter sets to io. A
                // throw from any icon fails the whole Single and triggers the caller's retry.
                it.loadIconUrl().blockingGet()
            }
            e.onSuccess(true)
        }
    }

    /**
     * 设置tab名字
     */
    fun updateTabs(data: Map<String, TabItemConfig>) {
        if(data.isNotEmpty()){
            data.entries.forEach {
                val tabItemConfig = it.value
                // Map keys are unused, and configs whose source has no default entry are dropped.
                tabInfoMap.get(tabItemConfig.source)?.update(tabItemConfig)
            }
        }
    }
}
