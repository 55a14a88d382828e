/*
 * Told which work items have all their constraints met, and which are held back by a constraint.
 */
package work;

import java.util.List;

public interface ConstraintsCallback {
    void onConstraintsChanged(List<String> workSpecIds);

    void onAllConstrained(List<String> workSpecIds);
}
