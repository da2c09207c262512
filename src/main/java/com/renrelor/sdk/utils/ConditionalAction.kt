/*
 * Tracks the named conditions, all false at first, and calls action each time a set call leaves
 * every condition true.
 */
package com.renrelor.sdk.utils

class ConditionalAction(conditions: List<String>,
                        private val undo: ((ConditionalAction, String) -> Unit)? = null,
                        private val action: (ConditionalAction, String) -> Unit) {
    private val conditions = conditions.associateBy({ it }, { false }).toMutableMap()

    fun set(key: String, value: Boolean) {
        // Unknown keys are ignored, so no condition can be added after construction.
        if (!conditions.containsKey(key)) return
        val before = conditions.all { it.value }
        conditions[key] = value
        val after = conditions.all { it.value }

        when {
            after -> action(this, key)
            // Reached only when all conditions were true before the call and not after. For
            // example, with a and b both true, set("a", false) calls undo with "a".
            before -> undo?.invoke(this, key)
        }
    }

    /**
     * Clears every condition without calling undo, even if they were all true.
     */
    fun reset() {
        conditions.keys.forEach { conditions[it] = false }
    }
}
