// Stands in for Task of the Huawei HMS core (com.huawei.hmf.tasks), which no registry serves: the
// answer of an asynchronous call, handed to its listeners on the main thread.
package com.huawei.hmf.tasks

import android.os.Handler
import android.os.Looper

class Task<T>(private val result: T?, private val exception: Exception?) {
    private val main = Handler(Looper.getMainLooper())

    fun addOnSuccessListener(listener: (T) -> Unit): Task<T> {
        if (exception == null) main.post { @Suppress("UNCHECKED_CAST") listener(result as T) }
        return this
    }

    fun addOnFailureListener(listener: (Exception) -> Unit): Task<T> {
        exception?.let { main.post { listener(it) } }
        return this
    }
}
