/*
 * Holds two generic single-method interfaces that map one or two arguments to a result.
 */
package com.yy.mobile.util.utils;

/**
 * 这个是关于函数式调用的一个集合
 *
 */
public class FP {

    public interface BinaryFunc<R, A, B> {

        R apply(A a, B b);

    }

    public interface UnaryFunc<R, A> {
        R apply(A a);
    }

}
