/*
 * Hook of a constraint helper widget: a drops the references the helper holds.
 */
package app.ui.constraint;

public interface a_2 {
    void a();
}
