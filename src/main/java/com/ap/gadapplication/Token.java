/*
 * Declares a single callback that hands a token string to its implementer.
 */
package com.ap.gadapplication;

public interface Token {

    public void onClick(String token);

}
