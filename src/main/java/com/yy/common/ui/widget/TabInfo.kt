/*
 * Pairs a tab title with a factory that builds its fragment on demand.
 */
package com.yy.common.ui.widget

import androidx.fragment.app.Fragment

class TabInfo(val title: String, val fragment: () -> Fragment)
