/*
 * Wraps a SavedStateRegistry for one owner. performAttach may run only while the owner's lifecycle
 * is INITIALIZED; it adds a Recreator observer and attaches the registry. performRestore attaches
 * lazily on first use, rejects owners that are already STARTED, and then restores. saveState
 * writes the registry into the given bundle. Instances are built only through create.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

class Restarter private constructor(private val owner: SavedStateRegistryOwner) {
    private val registry: SavedStateRegistry = SavedStateRegistry()
    private var attached = false

    fun getRegistry(): SavedStateRegistry {
        return registry
    }

    fun performAttach() {
        val lifecycle = owner.getLifecycle()

        // A violated check throws IllegalStateException with this message.
        check(lifecycle.currentState === Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during " +
                "owner's initialization stage"
        }

        lifecycle.addObserver(Recreator(owner));
        registry.performAttach(lifecycle)

        attached = true
    }

    fun performRestore(savedState: Bundle?) {
        // Because attaching is lazy, the INITIALIZED check also applies to the first restore.
        if (!attached) {
            performAttach()
        }
        val lifecycle = owner.getLifecycle()
        // Restoring must happen before STARTED; a restore during CREATED is still allowed.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        registry.performRestore(savedState)
    }

    fun saveState(outBundle: Bundle) {
        registry.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): Restarter {
            return Restarter(owner)
        }
    }
}
