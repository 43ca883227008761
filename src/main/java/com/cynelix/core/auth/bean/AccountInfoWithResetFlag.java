/*
 * An AccountInfo whose resetDone becomes true whenever reset() runs, including during
 * construction.
 */
package com.cynelix.core.auth.bean;

public class AccountInfoWithResetFlag extends AccountInfo {
    /**
     * Has no initializer, so the true set by the superclass constructor's reset() call survives
     * construction; adding "= false" would clear it afterwards.
     */
    public boolean resetDone;

    @Override
    public void reset(){
        super.reset();
        this.resetDone = true;
    }
}
