/*
 * Host of the auto-unlock tutorial pages: a page moves the tutorial on to its next step.
 */
package app.autounlock;

public interface AutoUnlockTutorialUI {
    void goNextStep();
}
