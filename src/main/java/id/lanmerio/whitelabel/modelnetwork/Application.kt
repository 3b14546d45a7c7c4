package id.lanmerio.whitelabel.modelnetwork

/** The white-label application settings stored as prefs application/assets. */
data class Application(
    val dataAddon: DataAddon
)
