package com.yy.onepiece.utils.provincecity

import com.google.gson.a.a

class AreaListTypeToken internal constructor() : a<List<AreaBean>>()
