/*
 * Constraint widget that holds up to four child widgets in widgets, with widgetCount marking how
 * many leading slots are filled.
 */
package app.ui.constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

import app.ui.constraint.a_2;
import s.g_2;
import s.j_2;

public class ConstraintGroup extends ConstraintWidget implements a_2 {
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount = 0;

    public ConstraintGroup() {
    }

    @Override
    public void a() {
    }

    /**
     * First registers each child in system.a once, skipping any already present, then in a
     * separate pass hands every child with type and list to g_2.a, so all registrations finish
     * before any g_2.a call.
     */
    public final void addWidgetsToSolver(int type, j_2 system, ArrayList list) {
        int index = 0;
        for (int i = 0; i < widgetCount; i++) {
            ConstraintWidget widget = widgets[i];
            ArrayList<ConstraintWidget> solverWidgets = system.a;
            if (!solverWidgets.contains(widget)) {
                solverWidgets.add(widget);
            }
        }
        for (; index < widgetCount; index++) {
            g_2.a(widgets[index], type, list, system);
        }
    }
}
