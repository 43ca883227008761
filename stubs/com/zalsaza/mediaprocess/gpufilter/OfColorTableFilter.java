// Stand-in for the short-video SDK's colour table filter: keeps the effect context it is given; draws nothing.
package com.zalsaza.mediaprocess.gpufilter;

public class OfColorTableFilter extends BaseFilter {
    private int lookupTableId = -1;

    public OfColorTableFilter() {
        type = GPUFILTER_TYPE.OF_COLORTABLE_FILTER;
    }

    public void setLookupTableId(int lookupTableId) {
        this.lookupTableId = lookupTableId;
    }
}
