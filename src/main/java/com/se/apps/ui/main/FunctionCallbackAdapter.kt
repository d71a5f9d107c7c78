/*
 * Wraps one callback so it can serve both as an RxJava Consumer and as a Play services success
 * listener, passing each received value on unchanged.
 */
package com.se.apps.ui.main

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.functions.Consumer

class FunctionCallbackAdapter(
    val caseId: Int,
    val function: (Any?) -> Unit
) : Consumer<Any?>, OnSuccessListener<Any?> {
    override fun accept(value: Any?) {
        // Every caseId, known or not, ends in the same call.
        when (caseId) {
            0 -> function(value)
            1 -> function(value)
            3 -> function(value)
            4 -> function(value)
            5 -> function(value)
            else -> function(value)
        }
    }

    override fun onSuccess(value: Any?) {
        function(value)
    }
}
