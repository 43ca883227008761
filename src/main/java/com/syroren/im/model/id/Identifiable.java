package com.syroren.im.model.id;

/**
 * Identifiable
 *
 * <p>用于为对象标记一个整体唯一标识符 id</p>
 */
public abstract class Identifiable {

    /**
     * 用于比较两个可能不是同一对象的 Identifiable 对象的 id 是否相等. 需使用特殊的方法进行比较.
     *
     * <ul>但为了保证对象相等性具有传递性, 需要保证以下条件:</ul>
     * <ul>1. 如果 first 指向的 Identifiable 对象是 second 的类型的子类型, 那么我们的判断就以 first 的 id 为准</ul>
     * <ul>2. 如果 second 指向的 Identifiable 对象是 first 的类型的子类型, 那么我们的判断就以 second 的 id 为准</ul>
     *
     * @param first 某个 Identifiable 对象
     * @param second 某个 Identifiable 对象
     * @return 判断结果
     */
    public static boolean equals(Identifiable first, Identifiable second) {
        // Also returns false when both arguments are null.
        if (first == null || second == null) {
            return false;
        }

        if (first == second) {
            return true;
        }

        // Ids are compared only when one object's class equals or extends the other's. Objects of
        // unrelated classes with the same id are never equal.
        if (first.getClass().isAssignableFrom(second.getClass())
                || second.getClass().isAssignableFrom(first.getClass())) {
            return first.getId() == second.getId();
        }

        return false;
    }

    public abstract long getId();

    public abstract boolean valid();
}
