/*
 * Lists three personal-center states, each storing a role string that getRole returns.
 */
package com.yy.onepiece.personalcenter.bean;

public enum PersonalCenterState {
    STATE_SELLER(""),
    STATE_2SELLER(""),
    STATE_BUYYER("");

    String role;
    PersonalCenterState(String role){
        this.role = role;
    }

    public String getRole(){
        return role;
    }
}
