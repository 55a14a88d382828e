/*
 * Collects the operator's upstream into the given collector by reading the operator's flow and
 * widening both type parameters to Any? so collect type-checks. ChannelFlowOperator and its flow
 * are internal to kotlinx.coroutines, hence the suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Suspend block that collects the operator's upstream flow into the given collector.
internal suspend infix fun ChannelFlowOperator<*, *>.collectWithContextUndispatchedLambda(
    collector: FlowCollector<*>
) {
   val flow2 = this.flow as Flow<Any?>
   val collector2 = collector as FlowCollector<Any?>
   flow2.collect(collector2)
}
