// Stand-in for the statistics SDK's listener that adds fields to every report of one kind.
package com.yy.hiidostatis.defs.listener;

import com.yy.hiidostatis.defs.obj.Act;
import java.util.Map;

public interface ActAdditionListener {
    Act getAct();

    Map<String, String> getAdditionMap();
}
