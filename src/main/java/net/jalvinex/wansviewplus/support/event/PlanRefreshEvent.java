package net.jalvinex.wansviewplus.support.event;

/**
 * Asks the cloud screens to reload their plans.
 */
public class PlanRefreshEvent {
}
