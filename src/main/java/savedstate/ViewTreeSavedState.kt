package savedstate

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Stores the [SavedStateRegistryOwner] as a tag on this [View].
 */
fun View.setOwner(owner: SavedStateRegistryOwner?) {
    // Passing null clears the tag; otherwise the view holds the owner until replaced.
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
