/*
 * Gives activities a coroutine scope on the main thread whose SupervisorJob is cancelled in
 * onDestroy, and sends activity and permission results to lambdas. Each request takes a fresh code
 * from newRequestCode and stores its lambda under that code. onActivityResult and
 * onRequestPermissionsResult remove the lambda for a code and call it, and pass codes they don't
 * know to the superclass. requestPermissionsCoroutine uses the permission path to suspend until
 * the answer arrives.
 */
package com.renrelor.sdk.activity

import android.content.Intent
import android.content.pm.PackageManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * An activity that is a coroutine scope (main thread, cancelled in onDestroy) and takes activity
 * and permission results as callbacks or suspending calls.
 */
open class ForResultActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Under a SupervisorJob, a failing child coroutine does not cancel the others launched in this
     * scope.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val resultCallbacks = HashMap<Int, (resultCode: Int, data: Intent?) -> Unit>()
    private val permissionCallbacks = HashMap<Int, (granted: Boolean) -> Unit>()
    private var nextRequestCode = FIRST_REQUEST_CODE

    private fun newRequestCode(): Int {
        val code = nextRequestCode
        // Codes run from 0x7000 to 0x7fff and then wrap to 0x7000, so they stay within the lower
        // 16 bits that FragmentActivity allows for request codes.
        nextRequestCode = if (code >= LAST_REQUEST_CODE) FIRST_REQUEST_CODE else code + 1
        return code
    }

    /**
     * Starts intent; callback gets its result code and data.
     */
    fun startActivityForResult(intent: Intent, callback: (resultCode: Int, data: Intent?) -> Unit) {
        val requestCode = newRequestCode()
        resultCallbacks[requestCode] = callback
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val callback = resultCallbacks.remove(requestCode)
        if (callback != null) callback(resultCode, data) else super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Asks for the permissions not yet granted; true when all are granted.
     */
    suspend fun requestPermissionsCoroutine(permissions: List<String>): Boolean {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        // If every permission is already granted, no dialog is shown and true is returned at once.
        if (missing.isEmpty()) return true
        return suspendCancellableCoroutine { continuation ->
            val requestCode = newRequestCode()
            permissionCallbacks[requestCode] = { granted -> continuation.resume(granted) }
            // On cancellation the lambda is removed, so a late answer goes to the superclass
            // instead of resuming the cancelled continuation.
            continuation.invokeOnCancellation { permissionCallbacks.remove(requestCode) }
            ActivityCompat.requestPermissions(this, missing.toTypedArray(), requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val callback = permissionCallbacks.remove(requestCode)
        if (callback != null) {
            // An empty grantResults, which Android returns for an interrupted request, counts as
            // refused.
            callback(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops coroutines still waiting on results, and a pending
        // requestPermissionsCoroutine removes its lambda through its cancellation handler.
        cancel()
    }

    private companion object {
        const val FIRST_REQUEST_CODE = 0x7000
        const val LAST_REQUEST_CODE = 0x7fff
    }
}
