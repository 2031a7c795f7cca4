/*
 * Wraps a BookableService as a Parcelable, mutable UI item that tracks a chosen amount and option.
 * Derived getters turn the current amount and option into a display price, a key for edited items
 * and an ActionType. Mutators stay within bounds: the amount stays between 0 and maxAmount (999 by
 * default), and the option index stays below the options size.
 */
package com.teldevo.ui.screens.services.items

import android.os.Parcelable
import com.teldevo.shared.common.model.price.BookableService
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * When the service has no id, a random UUID is used. defaultAmount holds the starting amount so
 * that later edits can be detected.
 */
@Parcelize
data class BookableServiceItem(
    private val item: BookableService,
    val id: String = item.id ?: UUID.randomUUID().toString(),
    var amount: Int? = item.amount,
    private var defaultAmount: Int? = item.amount,
    var optionIndex: Int? = null,
    val parentId: String? = null,
    val parentLabel: String? = null,
) : Parcelable {

    /**
     * Builds a new list on each read, and the list is empty when the service has no options.
     */
    val options get() = item.options?.toList() ?: listOf()

    fun formatPrice(): String? {
        val itemPrice = item.price ?: return null
        if (itemPrice.isBlank()) return null
        val formattedUnit: String = item.unit?.let { "($it)" } ?: ""
        // For price "10" and unit "h" this gives "10 (h)". With no unit, the result keeps a
        // trailing space.
        return "$itemPrice $formattedUnit"
    }

    val uniqueKey: String? get() {
        val option = optionIndex?.let { options[it].id }
        // The amount only counts when it differs from the default amount
        val editedAmount = amount?.takeIf { it != defaultAmount }
        // The option id wins over the amount. For example, id "a" with amount 3 and default 1
        // gives "a-3", and the result is null when neither is set.
        return (option ?: editedAmount)?.let { "$id-$it" }
    }

    val actionType: ActionType
        get() = when {
            parentId != null -> ActionType.OPTIONS_ELEMENT
            maxAmountLimit == 1 && amount != null && options.isEmpty() -> ActionType.ADD
            amount != null && options.isEmpty() -> ActionType.PLUS_MINUS
            amount == null && options.isEmpty() -> ActionType.OPTIONAL
            options.isNotEmpty() -> ActionType.OPTIONS
            else -> ActionType.UNKNOWN
        }

    fun selectOptionIndex(index: Int) {
        if (index < options.size) optionIndex = index
    }

    fun selectOptionById(optionId: String) {
        // If several options share the id, the first one wins. An unknown id leaves the selection
        // unchanged.
        val indexedOption = options.withIndex().firstOrNull { it.value.id == optionId }
        if (indexedOption != null) optionIndex = indexedOption.index
    }

    fun setAmountFromBoolean(value: Boolean) {
        amount = if (value) 1 else 0
    }

    val label: String get() = item.label.orEmpty()

    val detailsLink: String? get() = item.detailsLink

    val description: String? get() = item.description

    val amountText: String get() = amount?.toString().orEmpty()

    val actionName: String get() = item.actionName.orEmpty()

    /**
     * This parses as (amount ?: 0) > 0, so a null amount counts as not set.
     */
    fun hasAmount(): Boolean = amount ?: 0 > 0

    private val maxAmountLimit get() = item.maxAmount ?: 999

    private val Int.increase get() = this + 1

    private val Int.decrease get() = this - 1

    fun increment() {
        if (canIncrement()) amount = amount!!.increase
    }

    /**
     * A null amount never increments, and the amount stops at maxAmountLimit.
     */
    fun canIncrement() = amount != null && amount!! < maxAmountLimit

    fun decrement() {
        if (canDecrement()) amount = amount!!.decrease
    }

    fun canDecrement() = amount != null && amount!! > 0

    enum class ActionType {
        ADD,
        PLUS_MINUS,
        OPTIONAL,
        OPTIONS,
        OPTIONS_ELEMENT,
        UNKNOWN
    }
}
