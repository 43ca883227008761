/*
 * Shows a bottom dialog for picking a product category from a tree of up to three levels, with one
 * RecyclerView per level. Categories come from the fragment arguments or from ProductCore's cache,
 * and they are replaced when IProductNotify reports an update. setCategories wraps them in a
 * MultiPickerControl and may put a history group first, built from preferences. Tapping an item
 * fills the next level from picker.childItems. Tapping a leaf calls submitSelection, which builds
 * an id and a hyphen-joined name, passes a PickerItem to the callback, records it in the history
 * and dismisses the dialog.
 */
package com.yy.onepiece.watchlive.component.popup

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.Category
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.NumberPickerView.Item
import com.yy.common.util.AppUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.ui.widget.picker.MultiPickerControl
import com.yy.onepiece.ui.widget.picker.PickerItem
import com.yy.onepiece.watchlive.component.vb.IOnSelectChange
import com.yy.onepiece.watchlive.component.vb.SelectCategoryVb
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONArray
import org.json.JSONObject

/**
 * Uses no presenter. The factory methods set the callback, and onDestroy clears it again.
 */
class SelectCategoryPopup : PopupComponent<TemplatePresenter<PresenterView>>() {

    private val logTag = "SelectCategoryPopup"

    /**
     * Holds the category tree. When hasHistory is true, the history group is at root index 0. It
     * stays null until setCategories runs, and while it is null refreshLists does nothing.
     */
    var picker: MultiPickerControl? = null
        private set

    /**
     * Item binders for the three lists. Each one keeps selectedPosition for its level, and
     * submitSelection reads those positions. createSelectionListeners creates them and onDestroy
     * sets them back to null.
     */
    private var levelOneVb: SelectCategoryVb? = null
    private var levelTwoVb: SelectCategoryVb? = null
    private var levelThreeVb: SelectCategoryVb? = null

    /**
     * The items are PickerItem objects taken from picker.rootItems or picker.childItems. The
     * select methods cast them back to Item to look up their children.
     */
    var levelOneAdapter = MultiTypeAdapter()
        private set
    var levelTwoAdapter = MultiTypeAdapter()
        private set
    var levelThreeAdapter = MultiTypeAdapter()
        private set

    private var callback: OnPickerCallback? = null

    /**
     * When true, both the content view and the window fill the screen height; otherwise both are
     * 360dp tall.
     */
    private var fullScreen: Boolean = false

    /**
     * 已选择的分类id
     */
    private var selectedCategoryId: Long = 0

    private var title: String? = null

    /**
     * Set by setCategories when the wrapped list is longer than its input, which happens only when
     * a history group was added.
     */
    private var hasHistory: Boolean = false

    override fun getPresenter(): BasePresenter<*>? = createPresenter()

    /**
     * Categories passed in the arguments win. Otherwise a non-empty cache is used at once, and a
     * fresh fetch is requested in every case; its result arrives through onCategoryListUpdated.
     * When arguments is null, none of this runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(CATEGORY_LIST_STR)) {
                val list = it.getParcelableArrayList<Category>(CATEGORY_LIST_STR)
                setCategories(list)
            } else {
                if (ProductCore.getInstance().categoryListCache != null && ProductCore.getInstance().categoryListCache.size > 0) {
                    //使用缓存
                    val list = ProductCore.getInstance().categoryListCache
                    // The cached list is cast to ArrayList, so a list of another type would throw
                    // here.
                    setCategories(list as ArrayList<Category>)
                }
                //相关分类通过接口返回并在收到回调后设置
                ProductCore.getInstance().getProductCategory()
            }
            if (it.containsKey(EXTRA_FULL_SCREEN)) {
                fullScreen = it.getBoolean(EXTRA_FULL_SCREEN)
            }
            // Keeps the default 0 when the key is absent, which turns off scrolling to a
            // preselected category.
            selectedCategoryId = it.getLong(EXTRA_SELECTED_CATEGORY_ID, selectedCategoryId)
            title = it.getString(EXTRA_TITLE)
        }
    }

    /**
     * Builds a new picker on every call, so a later cache update replaces the tree the lists
     * showed. Example: three categories plus a stored history give a list of four, so hasHistory
     * becomes true.
     */
    private fun setCategories(list: ArrayList<Category>) {
        val _list = withRecentHistory(list)
        picker = MultiPickerControl(_list)
        picker?.setLoop(false)
        hasHistory = _list.size > list.size
    }


    /**
     * This 360dp height must match the window height set in onCreateDialog, or the content and the
     * window would differ in size.
     */
    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_select_category, container, false)?.also {
            it.layoutParams?.height = if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT
            else SizeUtils.dpToPx(360f)
        }
    }

    /**
     * Dims the activity behind the dialog by 0.55 and places the window at the bottom edge, at
     * full width.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.window.attributes.dimAmount = 0.55f
            it.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else SizeUtils.dpToPx(360f))
            it.window.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * The report link opens ReportNewCategoryDialog on top of this popup. The lists are set up
     * before refreshLists fills them, because refreshLists needs the adapters registered and
     * attached.
     */
    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvReportNew)
                .onClick {
                    val dialog = ReportNewCategoryDialog()
                    dialog.show(activity?.supportFragmentManager, "")
                }
        setupRecyclerViews()
        refreshLists()

        if (!title.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.tvTitle).text = title
        }
    }

    /**
     * createSelectionListeners must run before the register calls, because they force-unwrap the
     * binders it creates.
     */
    private fun setupRecyclerViews() {
        requireView().findViewById<RecyclerView>(R.id.rcy1).layoutManager = LinearLayoutManager(context) 
        requireView().findViewById<RecyclerView>(R.id.rcy2).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rcy3).layoutManager = LinearLayoutManager(context)

        createSelectionListeners()

        levelOneAdapter.register(PickerItem::class.java, levelOneVb!!)
        levelTwoAdapter.register(PickerItem::class.java, levelTwoVb!!)
        levelThreeAdapter.register(PickerItem::class.java, levelThreeVb!!)

        requireView().findViewById<RecyclerView>(R.id.rcy1).apply {
            adapter = levelOneAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rcy2).apply {
            adapter = levelTwoAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rcy3).apply {
            adapter = levelThreeAdapter
        }
    }

    /**
     * Shows only the root items and empties the two lower levels. It then reapplies the history
     * header and the preselection, so each call drops any selection the user had made.
     */
    private fun refreshLists() {
        picker?.apply {
            val itemOne = rootItems
            levelOneAdapter.setItems(toCategoryList(itemOne))
            levelTwoAdapter.setItems(arrayListOf<Any>())
            levelThreeAdapter.setItems(arrayListOf<Any>())

            levelOneAdapter.notifyDataSetChanged()
            levelTwoAdapter.notifyDataSetChanged()
            levelThreeAdapter.notifyDataSetChanged()

            updateHistoryVisibility()

            scrollToSelectedCategory()
        }
    }


    /**
     * Each binder passes a tap on its level to the matching select method with invokeCallback left
     * at true, so tapping a leaf submits it.
     */
    private fun createSelectionListeners() {
        levelOneVb = SelectCategoryVb(object : IOnSelectChange {
            override fun onCurretnSelectChange(currentSelect: Int) {
                selectLevelOne(currentSelect)
            }
        })

        levelTwoVb = SelectCategoryVb(object : IOnSelectChange {
            override fun onCurretnSelectChange(currentSelect: Int) {
                selectLevelTwo(currentSelect)
            }
        })

        levelThreeVb = SelectCategoryVb(object : IOnSelectChange {
            override fun onCurretnSelectChange(currentSelect: Int) {
                selectLevelThree(currentSelect)
            }
        })
    }

    /**
     * The history header is shown only when a history group exists.
     */
    private fun updateHistoryVisibility() {
        requireView().findViewById<TextView>(R.id.tvHistoryCategory).visibility =
                if (hasHistory) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
    }

    /**
     * Searches the tree level by level for selectedCategoryId. It selects and scrolls to the first
     * match without calling the callback, so the dialog stays open. The work is posted so it runs
     * after the adapters have taken their new items.
     */
    private fun scrollToSelectedCategory() {
        if (selectedCategoryId > 0) {
            //刷新列表后再滚动
            view?.post {
                //优先查找第一层是否是已选择的分类
                levelOneAdapter.items.forEachIndexed { index, item ->
                    if (view?.findViewById<RecyclerView>(R.id.rcy1) == null || view?.findViewById<RecyclerView>(R.id.rcy2) == null
                        || view?.findViewById<RecyclerView>(R.id.rcy3) == null) {
                        // Leaves the whole posted block if any list view can no longer be found.
                        return@post
                    }
                    //排除“历史”项
                    if (hasHistory && index == 0) {
                        // Skips only the history root, and because this returns before the search
                        // below, its children are not searched either.
                        return@forEachIndexed
                    }
                    //检查第一层是否是选中指定分类
                    if (item is PickerItem && item.id() == selectedCategoryId) {
                        selectLevelOne(index, false)
                        requireView().findViewById<RecyclerView>(R.id.rcy1).scrollToPosition(index)

                        // Clears level two right after selectLevelOne may have filled it, so a
                        // root match shows no children.
                        levelTwoAdapter.items.clear()
                        levelTwoAdapter.notifyDataSetChanged()
                        return@post
                    } else {
                        // Roots without children are skipped. Example: a root at index 2 with
                        // children [A, B] is checked at child indexes 0 and 1, then the search
                        // moves to root 3.
                        val items = picker?.childItems!![levelOneAdapter.items[index] as Item] ?: return@forEachIndexed
                        items.forEachIndexed { twoLevelIndex, tiwItem ->
                            //检查第二层是否是选中指定分类
                            if (tiwItem is PickerItem && tiwItem.id() == selectedCategoryId) {
                                selectLevelOne(index, false)
                                requireView().findViewById<RecyclerView>(R.id.rcy1).scrollToPosition(index)
                                selectLevelTwo(twoLevelIndex, false)
                                requireView().findViewById<RecyclerView>(R.id.rcy2).scrollToPosition(twoLevelIndex)

                                // Clears level three for the same reason level two is cleared for
                                // a root match.
                                levelThreeAdapter.items.clear()
                                levelThreeAdapter.notifyDataSetChanged()
                                return@post
                            }

                            // A second-level item without children ends only this item's check,
                            // and the loop goes on to the next second-level item.
                            val items1 = picker?.childItems!![items[twoLevelIndex] as Item] ?: return@forEachIndexed
                            items1.forEachIndexed { threeLevelIndex, threeItem ->
                                //检查第三层是否是选中指定分类
                                if (threeItem is PickerItem && threeItem.id() == selectedCategoryId) {
                                    selectLevelOne(index, false)
                                    requireView().findViewById<RecyclerView>(R.id.rcy1).scrollToPosition(index)
                                    selectLevelTwo(twoLevelIndex, false)
                                    requireView().findViewById<RecyclerView>(R.id.rcy2).scrollToPosition(twoLevelIndex)
                                    selectLevelThree(threeLevelIndex, false)
                                    requireView().findViewById<RecyclerView>(R.id.rcy3).scrollToPosition(threeLevelIndex)
                                    return@post
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With no preselected id, opens the history group so the recent categories show first.
            if (hasHistory) {
                selectLevelOne(0)
            }
        }
    }

    /**
     * Positions out of range are ignored. A root with children fills level two, clears level three
     * and hides the third column. A root without children is a leaf and is submitted at level 1.
     */
    private fun selectLevelOne(position: Int, invokeCallback: Boolean = true) {
        if (position in 0 until levelOneAdapter.items.size) {
            levelOneVb?.selectedPosition = position
            levelOneAdapter.notifyDataSetChanged()
            if (picker!!.childItems != null && picker!!.childItems.containsKey(levelOneAdapter.items[position] as Item)) {
                setLevelThreeVisible(false)
                toCategoryList(picker?.childItems!![levelOneAdapter.items[position] as Item]!!).let {
                    levelTwoAdapter.setItems(it)
                    // -1 marks that nothing is selected at level two.
                    levelTwoVb?.selectedPosition = -1
                    levelTwoAdapter.notifyDataSetChanged()
                    levelThreeAdapter.items.clear()
                    levelThreeAdapter.notifyDataSetChanged()
                }
            } else {
                submitSelection(1, invokeCallback)
            }
            //选中第一项时突出显示历史分类标题
            if (position == 0) {
                (requireView().findViewById<TextView>(R.id.tvHistoryCategory)).apply {
                    setTextColor(AppUtils.getContext().resources.getColor(R.color.color_efa61c))
                    textSize = 15F
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_category_next, 0)
                }
            } else {
                (requireView().findViewById<TextView>(R.id.tvHistoryCategory)).apply {
                    setTextColor(AppUtils.getContext().resources.getColor(R.color.color_303030))
                    textSize = 14F
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }

    /**
     * Stores the position before the range check, so an out-of-range value still changes the
     * highlight but selects nothing. An item with children fills and shows level three; any other
     * item is submitted at level 2.
     */
    private fun selectLevelTwo(position: Int, invokeCallback: Boolean = true) {
        levelTwoVb?.selectedPosition = position
        levelTwoAdapter.notifyDataSetChanged()
        if (position in 0 until levelTwoAdapter.items.size) {
            if (picker!!.childItems != null && picker!!.childItems.containsKey(levelTwoAdapter.items[position] as Item)) {
                setLevelThreeVisible(true)
                toCategoryList(picker?.childItems!![levelTwoAdapter.items[position] as Item]!!).let {
                    levelThreeAdapter.setItems(it)
                    levelThreeVb?.selectedPosition = -1
                    levelThreeAdapter.notifyDataSetChanged()
                }
            } else {
                submitSelection(2, invokeCallback)
            }
        }
    }

    /**
     * No level lies below the third, so any position in range is submitted.
     */
    private fun selectLevelThree(position: Int, invokeCallback: Boolean = true) {
        levelThreeVb?.selectedPosition = position
        levelThreeAdapter.notifyDataSetChanged()
        if (position in 0 until levelThreeAdapter.items.size) {
            submitSelection(3, invokeCallback)
        }
    }

    /**
     * Shows or hides the third list and its divider. It gives the second list a weight of 1 when
     * the third is shown and 2 when it is hidden.
     */
    private fun setLevelThreeVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<RecyclerView>(R.id.rcy3).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.divider2).visibility = View.VISIBLE
            (requireView().findViewById<RecyclerView>(R.id.rcy2).layoutParams as LinearLayout.LayoutParams).weight = 1f
        } else {
            requireView().findViewById<RecyclerView>(R.id.rcy3).visibility = View.GONE
            requireView().findViewById<View>(R.id.divider2).visibility = View.GONE
            (requireView().findViewById<RecyclerView>(R.id.rcy2).layoutParams as LinearLayout.LayoutParams).weight = 2f
        }
    }

    /**
     * Casts each element to PickerItem, so any other kind of element throws ClassCastException.
     */
    fun toCategoryList(items: Array<Item>): ArrayList<PickerItem> {
        return items.map { it as PickerItem }.toCollection(ArrayList<PickerItem>())
    }

    /**
     * Reads the selected position of each level up to level. Level 2 names are parent-child and
     * level 3 names are first-second-third. A level 2 item under the history group keeps only its
     * own name, because the compared name is the one withRecentHistory gives that group. Example:
     * Food then Fruit gives "Food-Fruit".
     */
    fun submitSelection(level: Int, invokeCallback: Boolean) {
        if (picker != null && callback != null) {
            var id = 0L
            var name = ""
            when (level) {
                1 -> {
                    id = (levelOneAdapter.items[levelOneVb!!.selectedPosition] as PickerItem).id()
                    name = (levelOneAdapter.items[levelOneVb!!.selectedPosition] as PickerItem).name()
                }
                2 -> {
                    id = (levelTwoAdapter.items[levelTwoVb!!.selectedPosition] as PickerItem).id()
                    val dispostName = (levelOneAdapter.items[levelOneVb!!.selectedPosition] as PickerItem).name()
                    //最近使用的分类 特殊处理，只显示选择的条目
                    if (dispostName == "最近使用的分类"){
                        name = (levelTwoAdapter.items[levelTwoVb!!.selectedPosition] as PickerItem).name()
                    }else {
                        name = "$dispostName-" + (levelTwoAdapter.items[levelTwoVb!!.selectedPosition] as PickerItem).name()
                    }
                }
                3 -> {
                    id = (levelThreeAdapter.items[levelThreeVb!!.selectedPosition] as PickerItem).id()
                    name = "${(levelOneAdapter.items[levelOneVb!!.selectedPosition] as PickerItem).name()}" +
                            "-${(levelTwoAdapter.items[levelTwoVb!!.selectedPosition] as PickerItem).name()}" +
                            "-${(levelThreeAdapter.items[levelThreeVb!!.selectedPosition] as PickerItem).name()}"
                }
            }
            // With invokeCallback false, as during preselection, nothing is reported, recorded or
            // dismissed. Recording the pick here makes it appear in the history the next time the
            // dialog opens.
            if (invokeCallback) {
                val item = PickerItem(name, id)
                callback?.onResult(item)
                recordSelectedCategory(item)
                dismiss()
            }
        } else {
            // Without a picker or a callback, the dialog just closes.
            dismiss()
        }

    }

    /**
     * Builds a history group from the JSON array saved by recordSelectedCategory and puts it
     * before the given list, which is not changed. Each stored id is matched against top-level
     * categories only; on a miss, the stored id and name are used. Entries are stored oldest
     * first, so the reverse shows the newest first: stored [A, B] becomes [B, A].
     */
    private fun withRecentHistory(list: ArrayList<Category>): ArrayList<Category> {
        val listWithHistory = ArrayList<Category>()
        val json = CommonPreferences.getInstance().getString(RECORD_SELECTED_CATEGORY_LIST, "")
        if (!json.isNullOrBlank()) {
            val array = JSONArray(json)
            val historyCategory = Category().apply { this.categoryDeplayName = "最近使用的分类" }
            var index = 0
            do {
                val categoryId = array.getJSONObject(index).getLong("id")
                val founds = list.filter {
                    (it.categoryId == categoryId)
                }
                val writeCategory: Category
                if (founds.isNotEmpty()) {
                    // 最近使用在分类中找得到
                    writeCategory = founds[0]
                } else {
                    // 分类中找不到时使用记录里的id和名称
                    writeCategory = Category()
                    writeCategory.categoryId = categoryId
                    writeCategory.categoryDeplayName = array.getJSONObject(index).getString("name")
                }
                historyCategory.content.add(writeCategory)
                index++
            } while (index < array.length())
            //图案顺序与字符串中保存的相反
            historyCategory.content.reverse()
            listWithHistory.add(historyCategory)
        }
        listWithHistory.addAll(list)
        return listWithHistory
    }

    fun setCallback(callback: OnPickerCallback?) {
        this.callback = callback
    }


    /**
     * Runs when IProductNotify reports a category update. It ignores its parameters and reads the
     * cache instead. The lists are refreshed only once the view exists; before that,
     * onCreateViewDone uses the new picker.
     */
    @Observe(cls = IProductNotify::class)
    fun onCategoryListUpdated(code: Int, msg: String, categoryList: List<Category>, extend: Map<String, String>) {
        val categories = ProductCore.getInstance().categoryListCache ?: return
        setCategories(categories as ArrayList<Category>)
        if (view != null) {
            refreshLists()
        }
    }

    /**
     * 记录最近使用的分类
     */
    private fun recordSelectedCategory(item: PickerItem) {
        // Keeps at most five entries, oldest first. A new id is appended, and when that makes six,
        // the first entry is removed: ids [1,2,3,4,5] plus 6 give [2,3,4,5,6]. An id already
        // present returns without moving. Parse errors are logged and leave the stored value
        // unchanged.
        val json = CommonPreferences.getInstance().getString(RECORD_SELECTED_CATEGORY_LIST, "")
        try {
            val array = if (TextUtils.isEmpty(json)) JSONArray()
            else JSONArray(json)
            //已记录过的分类不重复添加
            for (index in 0 until array.length()) {
                val id = array.getJSONObject(index).optLong("id")
                if (id == item.id()) {
                    return
                }
            }
            val itemObj = JSONObject()
            itemObj.put("id", item.id())
            itemObj.put("name", item.name())
            array.put(itemObj)
            //最多保留5条
            if (array.length() == 6) {
                array.remove(0)
            }
            CommonPreferences.getInstance().putString(RECORD_SELECTED_CATEGORY_LIST, array.toString())
        } catch (e: Throwable) {
            LogHelper.logError(logTag, "recordSelectCategory", e)
        }
    }

    /**
     * Detaches the adapters, clears the binder listeners and drops the callback, so the lists and
     * binders no longer reach this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<RecyclerView>(R.id.rcy1)?.adapter = null
        view?.findViewById<RecyclerView>(R.id.rcy2)?.adapter = null
        view?.findViewById<RecyclerView>(R.id.rcy3)?.adapter = null
        levelOneVb?.listener = null
        levelTwoVb?.listener = null
        levelThreeVb?.listener = null
        levelOneVb = null
        levelTwoVb = null
        levelThreeVb = null
        callback = null
    }

    /**
     * Returns null, so getPresenter also returns null.
     */
    override fun createPresenter(): TemplatePresenter<PresenterView>? {
        return null
    }

    /**
     * Keys for the arguments read in onCreate. RECORD_SELECTED_CATEGORY_LIST is the preferences
     * key for the history array.
     */
    companion object {
        private const val CATEGORY_LIST_STR = "category_list_str"
        private const val EXTRA_FULL_SCREEN = "FULL_SCREEN"
        private const val EXTRA_SELECTED_CATEGORY_ID = "SELECTED_CATEGORY_ID"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val RECORD_SELECTED_CATEGORY_LIST = "RECORD_SELECTED_CATEGORY_LIST"

        /**
         * @param fullScreen 是否全屏显示
         */
        @JvmStatic
        fun newInstance(fullScreen: Boolean, callback: OnPickerCallback): SelectCategoryPopup {
            val args = Bundle().apply {
                putBoolean(EXTRA_FULL_SCREEN, fullScreen)
            }
            val fragment = SelectCategoryPopup()
            fragment.setCallback(callback)
            fragment.arguments = args
            return fragment
        }

        /**
         * @param selectedCategoryId 当前已选择分类id
         */
        fun newInstanceWithId(fullScreen: Boolean, selectedCategoryId: Long, callback: OnPickerCallback): SelectCategoryPopup {
            // No categories are passed, so onCreate uses the cache and requests a fetch, then
            // scrolls to the given id once the lists fill.
            val args = Bundle().apply {
                putBoolean(EXTRA_FULL_SCREEN, fullScreen)
                putLong(EXTRA_SELECTED_CATEGORY_ID, selectedCategoryId)
            }
            val fragment = SelectCategoryPopup()
            fragment.setCallback(callback)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstanceWithCategories(str: ArrayList<Category>, selectedCategoryId: Long, callback: OnPickerCallback): SelectCategoryPopup {
            // Passing categories skips both the cache and the fetch. No full-screen flag is set,
            // so the dialog is 360dp tall.
            val args = Bundle().apply {
                putParcelableArrayList(CATEGORY_LIST_STR, str)
                putLong(EXTRA_SELECTED_CATEGORY_ID, selectedCategoryId)
            }
            val fragment = SelectCategoryPopup()
            fragment.setCallback(callback)
            fragment.arguments = args
            return fragment
        }
    }
}
