package com.teldevo.feature.checkout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.teldevo.model.checkout.form.CheckoutFormField

/** One text input per form field, labelled with the field's label (or name); each change is handed on. */
@Composable
fun CheckoutFormFields(fields: List<CheckoutFormField>, onChange: (CheckoutFormField, String) -> Unit) {
    fields.forEach { field ->
        OutlinedTextField(
            value = field.value.orEmpty(),
            onValueChange = { onChange(field, it) },
            label = { Text(field.label ?: field.fieldName.value) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).testTag(field.fieldName.value),
        )
    }
}
