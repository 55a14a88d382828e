/*
 * Hook of a constraint helper widget, after constraintlayout's Helper: updateConstraints lets the
 * helper set constraints of its own (ConstraintGroup, like the library's HelperWidget, sets none).
 */
package app.ui.constraint;

public interface Helper {
    void updateConstraints();
}
