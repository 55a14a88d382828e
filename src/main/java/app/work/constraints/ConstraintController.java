/*
 * Base for controllers that each watch one shared tracker on behalf of a set of work items.
 * replaceMatchingIds picks the ids whose specs need this condition, then subscribes to or
 * unsubscribes from the tracker. The tracker is started or stopped when its listener count moves
 * between zero and one. Each tracker change arrives through onConstraintChanged, is cached in
 * value and is pushed on by notifyListener, which asks the subclass's hasConstraint whether the
 * condition is unmet.
 */
package app.work.constraints;

import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import work.ConstraintsCallback;
import work.WorkConstraintsTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class ConstraintController<T> implements ConstraintListener<T> {

	/**
	 * Last state seen from the tracker; it stays null until the first state arrives.
	 */
	public T value;

	public Listener listener;

	/**
	 * Ids of the specs from the last replaceMatchingIds call that need this condition.
	 */
	public final ArrayList matchingIds = new ArrayList();

	public final ConstraintTracker<T> tracker;

	public ConstraintController(ConstraintTracker<T> tracker) {
		this.tracker = tracker;
	}

	@Override
	public final void onConstraintChanged(T constraintChanged) {
		this.value = constraintChanged;
		notifyListener(this.listener, constraintChanged);
	}

	public abstract boolean isConstrained(WorkSpec workSpec);

	/**
	 * Returns true when the given tracker state leaves the condition unmet.
	 */
	public abstract boolean hasConstraint(T constraint);

	public final void replaceMatchingIds(Collection collection) {
		this.matchingIds.clear();
		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) {
			Object next = iterator.next();
			if (isConstrained((WorkSpec) next)) {
				this.matchingIds.add(((WorkSpec) next).id);
			}
		}
		// With no matching work, this controller stops listening, and the tracker stops only when
		// this removal leaves it with no listeners.
		if (this.matchingIds.isEmpty()) {
			this.tracker.removeListener(this);
		} else {
			// The first listener starts tracking. Only a newly added listener is called back with
			// the current state, so newly subscribed work is judged at once against it.
			this.tracker.addListener(this);
		}
		// Always runs last, so the listener hears about the new id set with the cached value even
		// when the subscription did not change; after a new subscription this is a second report.
		notifyListener(this.listener, this.value);
	}

	/**
	 * Does nothing with no matching ids or no listener. Any listener passed must be a
	 * WorkConstraintsTracker, since it is cast to one.
	 */
	public final void notifyListener(Listener listener2, T current) {
		if (!this.matchingIds.isEmpty() && listener2 != null) {
			// Condition met: only the ids the tracker deems eligible are reported, e.g. ids [a, b]
			// with only b eligible gives onConstraintsChanged([b]). A null state or an unmet
			// condition instead reports all matching ids through onAllConstrained.
			if (current != null && !hasConstraint(current)) {
				WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) listener2;
				synchronized (workConstraintsTracker.lock) {
					ArrayList arrayList = new ArrayList();
					Iterator iterator = this.matchingIds.iterator();
					while (iterator.hasNext()) {
						String next = (String) iterator.next();
						if (workConstraintsTracker.isWorkEligible(next)) {
							Logger.get().debug(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", next));
							arrayList.add(next);
						}
					}
					ConstraintsCallback constraintsCallback = workConstraintsTracker.callback;
					if (constraintsCallback != null) {
						constraintsCallback.onConstraintsChanged(arrayList);
					}
				}
				return;
			}
			WorkConstraintsTracker workConstraintsTracker2 = (WorkConstraintsTracker) listener2;
			synchronized (workConstraintsTracker2.lock) {
				ConstraintsCallback constraintsCallback2 = workConstraintsTracker2.callback;
				if (constraintsCallback2 != null) {
					constraintsCallback2.onAllConstrained(this.matchingIds);
				}
			}
		}
	}

	public interface Listener {
	}
}
