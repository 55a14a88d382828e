/*
 * Pairs an object with a Key for use as a hash key: equality needs the very same value object plus
 * an equal key, and the hash adds the value's hash to key.code's hash.
 */
package app.keys;

public final class PairKey {
    public final Object value;
    public final Key key;
    public volatile boolean active;

    public PairKey(Object value, Key key) {
        this.value = value;
        this.key = key;
        this.active = true;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof PairKey) {
            PairKey other = (PairKey) o;
            return this.value == other.value && key.equals(other.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int x = value.hashCode();
        x = key.code.hashCode() + x;
        return x;
    }
}
