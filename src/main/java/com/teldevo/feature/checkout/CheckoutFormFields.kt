package com.teldevo.feature.checkout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.teldevo.R
import com.teldevo.model.checkout.form.CheckoutFormField
import form.isValid

/**
 * One text input per form field, labelled with the field's label (or name); each change is handed
 * on. With [showErrors], a field whose value is missing or breaks its rule says so below it.
 */
@Composable
fun CheckoutFormFields(fields: List<CheckoutFormField>, showErrors: Boolean = false, onChange: (CheckoutFormField, String) -> Unit) {
    fields.forEach { field ->
        val name = field.label ?: field.fieldName.value
        val error = if (showErrors && !field.isValid()) {
            if (field.value.isNullOrEmpty()) R.string.app_checkout_field_required else R.string.app_checkout_field_invalid
        } else {
            null
        }
        OutlinedTextField(
            value = field.value.orEmpty(),
            onValueChange = { onChange(field, it) },
            label = { Text(name) },
            isError = error != null,
            supportingText = error?.let { { Text(stringResource(it, name)) } },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).testTag(field.fieldName.value),
        )
    }
}
