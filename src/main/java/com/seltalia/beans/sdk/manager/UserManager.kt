package com.seltalia.beans.sdk.manager

/**
 * The signed-in user, kept in preferences. The sign-in sets userId.
 */
class UserManager private constructor() {

    var userId: String?
        get() = AppPreferencesManager.getInstance().getString(KEY_USER_ID, null)
        set(value) = AppPreferencesManager.getInstance().put(KEY_USER_ID, value)

    companion object {
        private const val KEY_USER_ID = "USER_ID"
        private val instance = UserManager()

        fun getInstance(): UserManager = instance
    }
}
