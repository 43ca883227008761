package com.yy.onepiece.mobilelive.template.component.bean

/**
 * Posted on RxBus when a seckill product of the live was started or edited.
 */
class SecKillProductChangeEvent
