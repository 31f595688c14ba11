/*
 * A button that flips a shared visibility flag; its icon and description show the action the next
 * tap will take.
 */
package components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The show/hide button of a password field; toggles [visible]. */
@Composable
fun PasswordToggleIcon(visible: MutableState<Boolean>) {
    // The caller owns the state, so the field masks or unmasks on the same change.
    IconButton(onClick = { visible.value = !visible.value }) {
        Icon(
            if (visible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
            contentDescription = if (visible.value) "Hide password" else "Show password",
        )
    }
}
