/*
 * Flattens the followed-live module into adapter rows according to followStatus: status 0 or 2
 * gives one empty-state row, and status 3 gives anchor rows with any overflow folded behind a
 * "more" row. The companion registers a view binder for each of those three row classes. Every row
 * this module creates keeps a back reference to it through moduleData.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.home.vb.FollowLiveAnchorEmptyVb
import com.yy.onepiece.home.vb.FollowLiveAnchorMoreVb
import com.yy.onepiece.home.vb.FollowLiveAnchorVb
import kotlin.jvm.JvmStatic

class FollowLivingAnchorModule : ListModuleData<FollowLiveBean>() {

       override fun addToList(list: ArrayList<Any>) {
           // Statuses 0 and 2 each add one FollowLiveEmptyBean that carries the status value. Any
           // status other than 0, 2 or 3 adds no rows at all.
           if (followStatus == 0) {
               list.add(FollowLiveEmptyBean(followStatus).apply {
                   this.moduleData = this@FollowLivingAnchorModule
               })
           } else if (followStatus == 2) {
               list.add(FollowLiveEmptyBean(followStatus).apply {
                   this.moduleData = this@FollowLivingAnchorModule
               })
           } else if (followStatus == 3) {
               // For example, with 9 anchors and no attribute, foldSize is 6. Rows 0–5 are added
               // directly and the remaining 3 are copied into a single FollowLiveAnchorMoreBean.
               // With 6 or fewer anchors, all of them are added and no more row appears.
               val foldSize = attribute?.foldSize ?: 6
               if (this.data.size > foldSize) {
                   list.addAll(this.data.subList(0, foldSize))
                   val secondPart = this.data.subList(foldSize, this.data.size)
                   list.add(
                       FollowLiveAnchorMoreBean(false, secondPart.toMutableList())
                           .apply { this.moduleData = this@FollowLivingAnchorModule }
                   )

               } else {
                   list.addAll(this.data)
               }
           }
        }

        override fun isSingleModule(): Boolean {
            return false
        }

        companion object {
            /**
             * 注册item的数据类型与item
             */
            @JvmStatic
            fun registerAdapter(adapter: MultiTypeAdapter) {
                registerItemViews(adapter)
            }

            @JvmStatic
            fun registerItemViews(adapter: MultiTypeAdapter) {
                adapter.register(
                    FollowLiveBean::class.java,
                    FollowLiveAnchorVb()
                )
                adapter.register(
                    FollowLiveEmptyBean::class.java,
                    FollowLiveAnchorEmptyVb()
                )
                adapter.register(FollowLiveAnchorMoreBean::class.java,FollowLiveAnchorMoreVb())
            }
        }
    }
