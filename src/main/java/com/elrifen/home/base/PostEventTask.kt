/*
 * Posts the first parameter on the default EventBus; an empty params array
 * throws.
 */
package com.elrifen.home.base

import org.greenrobot.eventbus.EventBus

class PostEventTask : BaseTask<Any?>() {

    override fun taskRun(vararg params: Any?) {
        EventBus.getDefault().post(params[0])
    }
}
