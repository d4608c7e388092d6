package app.screens

/** The channels screen's argument: the category title. */
data class ChannelsFragmentArgs(val cat: String)
