package com.syroren.im.model.option;

/**
 * Options of login and token refresh.
 */
public class HummerOptions {
    private boolean isDelegateMode;
    private FetchStrategy fetchStrategy;
    private TokenType tokenType = TokenType.THIRD_USER_TOKEN;

    public boolean getIsDelegateMode() {
        return isDelegateMode;
    }

    public void setIsDelegateMode(boolean delegateMode) {
        isDelegateMode = delegateMode;
    }

    public FetchStrategy getFetchStrategy() {
        return fetchStrategy;
    }

    public void setFetchStrategy(FetchStrategy fetchStrategy) {
        this.fetchStrategy = fetchStrategy;
    }

    public TokenType getTokenType() {
        return tokenType;
    }

    public void setTokenType(TokenType tokenType) {
        this.tokenType = tokenType;
    }

    @Override
    public String toString() {
        return "HummerOptions{delegate=" + isDelegateMode + ", fetch=" + fetchStrategy + ", token=" + tokenType + "}";
    }
}
