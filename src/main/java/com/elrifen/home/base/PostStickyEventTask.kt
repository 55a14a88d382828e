/*
 * Posts the first parameter as a sticky event on the default EventBus; an empty params array
 * throws.
 */
package com.elrifen.home.base

import org.greenrobot.eventbus.EventBus

class PostStickyEventTask : BaseTask<Any?>() {

    override fun taskRun(vararg params: Any?) {
        EventBus.getDefault().postSticky(params[0])
    }
}
