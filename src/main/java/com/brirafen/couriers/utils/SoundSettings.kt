/*
 * Kotlin object that exposes the sound-prompt switch as a static method by delegating to
 * AgreementUrls.
 */
package com.brirafen.couriers.utils

/**
 * 提示音开关 (同 AgreementUrls.isSoundModeOn)。
 */
object SoundSettings {
    @JvmStatic
    fun isSoundOn(): Boolean = AgreementUrls.isSoundModeOn()
}
