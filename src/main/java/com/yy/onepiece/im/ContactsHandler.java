/*
 * Callback that receives a contact when its entry is clicked.
 */
package com.yy.onepiece.im;

import com.cynelix.core.db.bean.ImContacts;

public interface ContactsHandler {
    void onContactsClick(ImContacts imContacts);
}
