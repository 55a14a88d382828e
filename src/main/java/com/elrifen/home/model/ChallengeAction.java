/*
 * What a key-exchange challenge is requested for; the name is sent as the action.
 */
package com.elrifen.home.model;

public enum ChallengeAction {
    signin,
    signup,
    resetpassword,
    changepassword,
    emailbind,
    logout,;
}
