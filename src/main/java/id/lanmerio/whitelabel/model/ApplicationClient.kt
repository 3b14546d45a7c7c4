package id.lanmerio.whitelabel.model

/** Client-side session state: the user being signed in and whether the flow resets the PIN. */
data class ApplicationClient(
    var userInfo: UserClient? = UserClient(),
    var resetState: Boolean = false
)
