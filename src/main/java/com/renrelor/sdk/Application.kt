/*
 * Application base class that starts the SDK only in the main process. In any other process it
 * uses reflection to run the public methods whose OnProcessCreate annotation lists that process
 * name. The memory-pressure callbacks pass trim requests to the image loader's bitmap loader, but
 * only once initSdk has run.
 */
package com.renrelor.sdk

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process

open class Application : android.app.Application() {
    override fun onCreate() {
        super.onCreate()
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // When no running process matches this pid, the name is null. Execution then takes the
        // else branch, and no annotation can list null, so nothing runs.
        val currProcName = am.runningAppProcesses.find { it.pid == Process.myPid() }?.processName
        if (currProcName == packageName) {
            onMainProcessCreate()
        } else {
            // Run every public method annotated for the current (non-main) process.
            javaClass.methods.filter { it.annotations.any { an -> an is OnProcessCreate && an.processNames.contains(currProcName) } }
                .forEach { it.invoke(this) }
        }
    }

    /**
     * An override must call super or initSdk itself, otherwise imageLoader and net stay
     * unassigned.
     */
    open fun onMainProcessCreate() {
        initSdk()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (level == TRIM_MEMORY_RUNNING_CRITICAL || level == TRIM_MEMORY_RUNNING_LOW || level == TRIM_MEMORY_RUNNING_MODERATE) {
            // imageLoader is assigned only by initSdk; in a process that never called it, the
            // trim is skipped.
            if (Build.VERSION.SDK_INT >= 17)
                (try { imageLoader } catch (e: UninitializedPropertyAccessException) { null })?.bitmapLoader?.trimMemory(false)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (Build.VERSION.SDK_INT >= 17)
            (try { imageLoader } catch (e: UninitializedPropertyAccessException) { null })?.bitmapLoader?.trimMemory(true)
    }
}
