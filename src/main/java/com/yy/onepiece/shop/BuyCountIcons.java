/*
 * Maps a purchase count to the drawable resource id of its badge: counts 0 through 9 each get
 * their own icon, and any other value falls to the shared nine-plus icon.
 */
package com.yy.onepiece.shop;

import com.yy.onepiece.R;

public class BuyCountIcons {
    public static int getBuyCountIcon(int buyCount) {
        switch (buyCount) {
            case 0:
                return R.drawable.icon_buy_count_0;
            case 1:
                return R.drawable.icon_buy_count_1;
            case 2:
                return R.drawable.icon_buy_count_2;
            case 3:
                return R.drawable.icon_buy_count_3;
            case 4:
                return R.drawable.icon_buy_count_4;
            case 5:
                return R.drawable.icon_buy_count_5;
            case 6:
                return R.drawable.icon_buy_count_6;
            case 7:
                return R.drawable.icon_buy_count_7;
            case 8:
                return R.drawable.icon_buy_count_8;
            case 9:
                return R.drawable.icon_buy_count_9;
            // Catches both counts above 9 and negative counts, so -1 and 10 alike return the
            // nine-plus icon.
            default:
                return R.drawable.icon_buy_count_9_plus;
        }
    }
}
