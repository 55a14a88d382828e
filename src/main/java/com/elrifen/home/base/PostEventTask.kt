/*
 * Passes the first parameter to f on the object returned by cb.c_2.b(); an empty params array
 * throws.
 */
package com.elrifen.home.base

class PostEventTask : BaseTask<Any?>() {

    override fun taskRun(vararg params: Any?) {
        cb.c_2.b().f(params[0])
    }
}
