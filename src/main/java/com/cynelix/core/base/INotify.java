package com.cynelix.core.base;

import com.yy.onepiece.annotation.IObserver;
import com.yy.onepiece.annotation.Observer;

/**
 * 通知基类
 */
@Observer
public interface INotify extends IObserver {
}
