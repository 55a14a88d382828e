/*
 * Posted when the family members changed, so family screens reload them.
 */
package app.event;

public final class FamilyRefreshEvent {
}
