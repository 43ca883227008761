/*
 * Maps a CategoryProperty's widget type to the matching property editor view, already bound to
 * that property.
 */
package com.yy.onepiece.product.createproduct

import android.content.Context
import com.cynelix.core.product.property.bean.CategoryProperty
import com.yy.onepiece.product.createproduct.widget.IGetPropertyValue
import com.yy.onepiece.product.createproduct.widget.ProductPropertyInputView
import com.yy.onepiece.product.createproduct.widget.ProductPropertySelectView

object ProductPropertyViewFactory {
    /**
     * Input types get a ProductPropertyInputView, and both picker types, with or without custom
     * values, share ProductPropertySelectView. Any other widget type yields null, which
     * EditProductPropertyFragment skips, so that property gets no editor.
     */
    @JvmStatic
    fun createView(context: Context, property: CategoryProperty) : IGetPropertyValue? {
        var v : IGetPropertyValue? = null;

        if (property.widgetType == CategoryProperty.WidgetType.WIDGET_TYPE_INPUT.value) {
            v = ProductPropertyInputView(context)
            v.setProperty(property)
        } else if (property.widgetType == CategoryProperty.WidgetType.WIDGET_TYPE_PICKER.value) {
            v = ProductPropertySelectView(context)
            v.setProperty(property)
        } else if (property.widgetType == CategoryProperty.WidgetType.WIDGET_TYPE_PICKER_WITH_CUSTOM.value) {
            v = ProductPropertySelectView(context)
            v.setProperty(property)
        }

        return v
    }
}
