/*
 * Describes the outcome of a bulletin board action: which action it was, whether it succeeded, and
 * a message. The setters return this so calls chain, for example
 * setType(CloseBulletinBoard).setSuccess(true).
 */
package com.yy.onepiece.watchlive.bean;

public class BulletinBoardCreateRet {
    private BulletinBoardCreateRetType type;
    public String message;
    public boolean success;

    public BulletinBoardCreateRetType getType() {
        return type;
    }

    public BulletinBoardCreateRet setType(BulletinBoardCreateRetType type) {
        this.type = type;
        return this;
    }

    public BulletinBoardCreateRet setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public BulletinBoardCreateRet setMessage(String message) {
        this.message = message;
        return this;
    }

    public enum BulletinBoardCreateRetType {
        UpdateBulletinBoard,
        CloseBulletinBoard,
        OpenEditBulletinBoard;
    }
}
