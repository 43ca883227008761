package com.cynelix.core.mobilelive

enum class MobileLiveType {
    TYPE_NORMAL,//普通模式
    TYPE_LUNMAI,//连麦模式 TO   1v1
    TYPE_UNKNOW
}
