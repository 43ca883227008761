/*
 * Base ViewHolder that offers its bind and unbind lifecycle to AutoDispose as a
 * LifecycleScopeProvider. Lifecycle events are held in a lazily created BehaviorSubject. A single
 * stateless mapper pairs each event with the event that ends its scope.
 */
package com.yy.common.ui.widget.recyclerview.autodispose

import android.support.v7.widget.BindAwareViewHolder
import android.view.View
import com.uber.autodispose.LifecycleEndedException
import com.uber.autodispose.LifecycleScopeProvider
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

/**
 * 全局有用的RecyclerView.ViewHolder拓展
 * 使用的时候只需要继承这个类就可以了
 */
abstract class AutoDisposeViewHolderKotlin protected constructor(itemView: View) : BindAwareViewHolder(itemView), LifecycleScopeProvider<AutoDisposeViewHolderKotlin.ViewHolderEvent> {

    /**
     * BIND is closed by UNBIND. Any later event throws LifecycleEndedException, so subscriptions
     * made after unbind fail instead of leaking.
     */
    private object ViewHolderEventMapper : Function<ViewHolderEvent, ViewHolderEvent> {

        fun mapEvent(viewHolderEvent: AutoDisposeViewHolderKotlin.ViewHolderEvent): AutoDisposeViewHolderKotlin.ViewHolderEvent {
            when (viewHolderEvent) {
                // For example, a subscription made while the holder is bound is disposed when
                // UNBIND arrives.
                AutoDisposeViewHolderKotlin.ViewHolderEvent.BIND -> return AutoDisposeViewHolderKotlin.ViewHolderEvent.UNBIND
                else -> throw LifecycleEndedException("Cannot use ViewHolder lifecycle after unbind.")
            }
        }

        /**
         * Adapts mapEvent to the RxJava Function interface that AutoDispose expects.
         */
        override fun apply(viewHolderEvent: AutoDisposeViewHolderKotlin.ViewHolderEvent): AutoDisposeViewHolderKotlin.ViewHolderEvent {
            return mapEvent(viewHolderEvent)
        }
    }

    /**
     * BehaviorSubject replays the latest event to new subscribers, so they see the current state.
     */
    private val lifecycleEvents: BehaviorSubject<ViewHolderEvent> by lazy { BehaviorSubject.create<ViewHolderEvent>() }

    enum class ViewHolderEvent {
        BIND, UNBIND
    }

    companion object {

        /**
         * One shared instance is enough because the mapper holds no state.
         */
        private val eventMapper: Function<ViewHolderEvent, ViewHolderEvent> = ViewHolderEventMapper
    }

}
