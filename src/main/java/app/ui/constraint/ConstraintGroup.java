/*
 * Constraint widget that holds up to four child widgets in widgets, with widgetCount marking how
 * many leading slots are filled.
 */
package app.ui.constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;

import java.util.ArrayList;

public class ConstraintGroup extends ConstraintWidget implements Helper {
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount = 0;

    public ConstraintGroup() {
    }

    @Override
    public void updateConstraints() {
    }

    /**
     * First adds each child to the group once (the group skips any already present), then in a
     * separate pass hands every child with type and list to Grouping.findDependents, so all
     * additions finish before any dependents are searched.
     */
    public final void addWidgetsToSolver(int type, WidgetGroup system, ArrayList<WidgetGroup> list) {
        int index = 0;
        for (int i = 0; i < widgetCount; i++) {
            system.add(widgets[i]);
        }
        for (; index < widgetCount; index++) {
            Grouping.findDependents(widgets[index], type, list, system);
        }
    }
}
