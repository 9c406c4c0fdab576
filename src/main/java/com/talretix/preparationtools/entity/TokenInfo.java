/*
 * Wraps a single token String behind a getter and setter pair.
 */
package com.talretix.preparationtools.entity;

public class TokenInfo {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
