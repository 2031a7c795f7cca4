/*
 * Describes navigation to the account deletion result screen: the route names
 * AccountDeletionResultFragment as the screen and packs the success flag into a parcelable
 * Arguments. The screen side reads that object back from a SavedStateHandle through
 * fromSavedStateHandle.
 */
package com.teldevo.ui.screens.profile.account.deletion

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.ui.screens.profile.account.deletion.result.AccountDeletionResultFragment
import kotlinx.parcelize.Parcelize
import sf.ScreenRoute
import sf.readArguments
import ye.DialogHolderClassProvider
import ye.FragmentHolderActivityIntentFactory
import kotlin.reflect.KClass

class OpenAccountDeletionResultRoute(
    private val success: Boolean,
    override val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory,
    override val dialogHolderFragmentClassProvider: DialogHolderClassProvider
) : ScreenRoute() {
    override val fragmentClass: KClass<*> = AccountDeletionResultFragment::class
    override val arguments: Parcelable? = Arguments(success)

    @Parcelize
    class Arguments(
        val success: Boolean
    ) : Parcelable

    companion object {
        /**
         * The Arguments return type fixes what readArguments is asked to produce.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Arguments = readArguments(savedStateHandle)
    }
}
