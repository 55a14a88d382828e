/*
 * Passes the first parameter to i on the object returned by cb.c_2.b(); an empty params array
 * throws.
 */
package com.elrifen.home.base

class PostStickyEventTask : BaseTask<Any?>() {

    override fun taskRun(vararg params: Any?) {
        cb.c_2.b().i(params[0])
    }
}
