/*
 * Holds two string codes, KICK_OFF and TOKEN_ERROR, as interface constants.
 */
package net.jalvinex.wansviewplus.support.code;

public interface HttpCode {
    String KICK_OFF = "1011";
    String TOKEN_ERROR = "1008";
}
