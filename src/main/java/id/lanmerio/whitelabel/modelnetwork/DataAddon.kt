package id.lanmerio.whitelabel.modelnetwork

/** The optional features switched on for this application. */
data class DataAddon(
    val MIX_ADDON_DOWNLINE: Boolean,
    val MIX_ADDON_PRINT: Boolean,
    val MIX_ADDON_MEMBER_PREMIUM: Boolean
)
