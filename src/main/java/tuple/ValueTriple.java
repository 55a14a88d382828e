/*
 * Three values carried together.
 */
package tuple;

/**
 * Holds references to three values of any type, fixed at construction; callers cast each one back.
 */
public final class ValueTriple {
    public final Object first;
    public final Object second;
    public final Object third;

    public ValueTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
