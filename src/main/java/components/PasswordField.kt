/*
 * An outlined, single-line text field with a password keyboard. Its masking follows a visibility
 * flag held inside the field and flipped by PasswordToggleIcon.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/** A password field with its own show/hide toggle, starting hidden; [error] shows under it. */
@Composable
fun PasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    imeAction: ImeAction,
    isError: Boolean = false,
    error: String? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Held with remember, so it survives recomposition but returns to hidden whenever the field
    // leaves the composition.
    val visible = remember { mutableStateOf(false) }
    // isError and error are separate, so a field can be outlined in red with no message, as the
    // setup screen's first field is. When error is null, no supporting text is passed at all.
    OutlinedTextField(
        value, onValueChange, Modifier.fillMaxWidth(), label = { Text(label) },
        trailingIcon = { PasswordToggleIcon(visible) },
        supportingText = error?.let { { Text(it, color = MaterialTheme.colorScheme.error) } },
        isError = isError, singleLine = true,
        visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = imeAction),
        keyboardActions = keyboardActions,
    )
}
