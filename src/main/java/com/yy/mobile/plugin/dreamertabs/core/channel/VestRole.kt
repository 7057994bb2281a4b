/*
 * Maps a numeric channel role to a sort order and an icon. findRole scans the four constants for
 * an equal role and falls back to GUEST, so 200 gives MANAGER while 150 gives GUEST and its icon.
 */
package com.yy.mobile.plugin.dreamertabs.core.channel

import com.yy.mobile.plugin.dreamertabs.R

/**
 * 频道马甲角色：order 越大排序越靠前，iconRes 为角色图标
 */
enum class VestRole(val role: Int, val order: Int, val iconRes: Int) {
    OWNER(255, 3, R.drawable.tabs_ico_role_owner),
    MANAGER(200, 2, R.drawable.tabs_ico_role_manager),
    MEMBER(100, 1, R.drawable.tabs_ico_role_member),
    GUEST(0, 0, R.drawable.tabs_ico_role_guest);

    companion object {
        @JvmStatic
        fun findRole(role: Int): VestRole = values().firstOrNull { it.role == role } ?: GUEST

        @JvmStatic
        fun iconRes(role: Int): Int = findRole(role).iconRes
    }
}
