/*
 * Feature switches for classroom slots, self registration, slot switching and check-in. Each one
 * defaults to off when no source sets a value.
 */
package com.m360.mobile.classroom.config

import com.m360.mobile.config.core.BooleanConfigParameter

object ClassroomConfig {
    val areSlotsEnabled = BooleanConfigParameter("classroom_slots_enabled", false)
    val isSelfRegisterEnabled = BooleanConfigParameter("classroom_self_register_enabled", false)
    val isSlotSwitchEnabled = BooleanConfigParameter("classroom_slot_switch_enabled", false)
    val isCheckInEnabled = BooleanConfigParameter("classroom_check_in_enabled", false)
}
