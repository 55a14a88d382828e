/*
 * Collects the operator's upstream into the given collector by casting the receiver to e_2,
 * reading its d as a Flow and widening both type parameters to Any? so collect type-checks.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Suspend block that collects the operator's upstream flow into the given collector.
internal suspend infix fun ChannelFlowOperator<*, *>.collectWithContextUndispatchedLambda(
    collector: FlowCollector<*>
) {
   val flow2 = (this as e_2<*>).d as Flow<Any?>
   val collector2 = collector as FlowCollector<Any?>
   flow2.collect(collector2)
}
