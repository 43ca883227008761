/*
 * At open, queues an ActChatUpgrade action on DBService and passes it the open completion, rather
 * than completing here; init and close do nothing.
 */
package com.syroren.im._internals;

import androidx.annotation.NonNull;

import com.syroren.im.HMR;
import com.syroren.im._internals.utility.HMRCompletion;
import com.syroren.im._internals.utility.ServiceProvider;
import com.syroren.im.db.DBService;

// Dispatch the upgrade action
public class ChatUpgradeService implements ServiceProvider.Service {
    @Override
    public void initService() {
    }

    @Override
    public void openService(@NonNull HMRCompletion completion) {
        HMR.getService(DBService.class).execute(new ActChatUpgrade(completion));
    }

    @Override
    public void closeService() {
    }

    @Override
    public int serviceSort() {
        // Sort key 4, whereas ChannelStateServiceImpl returns 0.
        return 4;
    }
}
