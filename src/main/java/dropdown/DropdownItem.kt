package dropdown

/**
 * One entry of a dropdown list: the text an adapter item shows (its toString, as ArrayAdapter
 * draws it).
 */
data class DropdownItem(val text: String) {
    override fun toString(): String = text

    companion object {
        @JvmStatic
        fun from(item: Any?): DropdownItem = item as? DropdownItem ?: DropdownItem(item?.toString() ?: "")
    }
}
