package com.yy.onepiece.annotation;

/**
 * 观察者Interface,使用方法：
 * //模块A中添加Interface
 * public interface ICalculate extends IObserver{}
 * 模块B中添加注解
 * @Observe(cls = ICalculate.class)
 * public void onNativeBeanChanged(String lhs, String rhs){
 * }
 */
public interface IObserver {
}
