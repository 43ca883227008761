/*
 * Receives the resulting URL list once a picture upload batch finishes.
 */
package com.yy.onepiece.web.utils;

import java.util.List;

public interface OnUploadPicToBs2Callback {
    void onUploadEnd(List<String> resUrlList);
}
