/*
 * A lock key offered for assignment to a person, marked when chosen.
 */
package com.elrifen.home.model;

@Deprecated
public class KeyChoice extends ObvaRiaKey {
    private static final long serialVersionUID = 1L;

    private boolean chosen;

    public KeyChoice(ObvaRiaKey key) {
        super(key);
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }
}
