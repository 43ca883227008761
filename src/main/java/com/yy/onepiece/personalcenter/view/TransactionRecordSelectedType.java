/*
 * Pairs a transaction filter type with a selected flag, and defines four filter choices, each with
 * a display label and an index.
 */
package com.yy.onepiece.personalcenter.view;

public class TransactionRecordSelectedType {

    private SelectedType type;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public SelectedType getType() {
        return type;
    }

    public enum SelectedType {

        /**
         * The indices are 0, 1, 2 and 4; no constant uses 3, so code that maps an index back to a
         * constant must not assume the values are consecutive.
         */
        ALL("全部", 0), TRADE_SUCCESS("交易成功", 1), DEDUCTION_POINT("扣点", 2), REFUND("退款", 4);

        SelectedType(String name, int index) {
            this.name = name;
            this.index = index;
        }

        private String name;
        private int index;

        public String getName() {
            return name;
        }

        public int getIndex() {
            return index;
        }
    }
}
