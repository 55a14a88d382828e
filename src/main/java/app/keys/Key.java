/*
 * Names what a PairKey's value is registered for; two keys are equal when their codes are, and the
 * code feeds PairKey's hash.
 */
package app.keys;

public final class Key {
    public final String code;

    public Key(String code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Key && code.equals(((Key) o).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }
}
