/*
 * Returns, for a variant number, one small overlay UI piece bound to a single untyped state
 * holder. Each variant casts the state to its own expected type, so the caller must pair a variant
 * with a matching state. Variants 8 and 9 are two-argument callbacks that write a menu transform
 * origin. All other variants are composable lambdas that read the state or build click actions
 * from it. The caller must cast the returned Any back to the matching function type.
 */
package app.reader

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.calculateTransformOrigin
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntRect
import common.StateUpdater
import layout.ContentBox
import app.library.Document
import ui.OverlayLocals
import ui.SemanticsLambdas

// Each variant reads or writes the same state holder; the returned value is the lambda for that variant.
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
fun ReaderOverlayContent(state: MutableState<Any?>, variant: Int): Any = when (variant) {
    // Throws ClassCastException if the state does not hold a Boolean.
    0 -> @Composable {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = state.value as Boolean)
    }
    1 -> @Composable {
        // remember creates the updater once on first composition and reuses it afterwards, so the
        // text field gets the same callback on every recomposition.
        val onValueChange = remember { StateUpdater(state, 12) }
        TextField(
            value = state.value as String,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = ReaderComposables.textFieldLabel,
            singleLine = true,
        )
    }
    2 -> @Composable {
        // The action is remembered like the updater above, so the button's onClick does not change
        // across recompositions.
        val onClick = remember { StateAction(state, 15) }
        TextButton(onClick = onClick, content = ReaderComposables.overlayButtonContent)
    }
    // A null document shows an empty title rather than failing.
    3 -> @Composable {
        Text(
            text = (state.value as Document?)?.title ?: "",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
    // Unlike variant 3, a null document here throws NullPointerException, so the state must hold a
    // Document before this is composed.
    4 -> @Composable {
        val document = state.value as Document?
        if (document!!.isFavorite) {
            Text("Remove favorite")
        } else {
            Text("Add favorite")
        }
    }
    // Same non-null requirement as variant 4; the filled icon marks a favorite and the outlined
    // icon marks a non-favorite.
    5 -> @Composable {
        val document = state.value as Document?
        Icon(
            imageVector = if (document!!.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = null,
        )
    }
    6 -> @Composable {
        val onClick = remember { StateAction(state, 19) }
        TextButton(onClick = onClick, content = ReaderComposables.overlayActionButtonContent)
    }
    7 -> @Composable {
        val onClick = remember { StateAction(state, 21) }
        TextButton(onClick = onClick, content = ReaderComposables.overlayExtraButtonContent)
    }
    // Variants 8 and 9 behave the same and store the computed origin back into the shared state.
    8 -> { parentBounds: IntRect, menuBounds: IntRect ->
        state.value = calculateTransformOrigin(parentBounds, menuBounds)
    }
    9 -> { parentBounds: IntRect, menuBounds: IntRect ->
        state.value = calculateTransformOrigin(parentBounds, menuBounds)
    }
    // Variants 10 and 11 expect the state to hold a composable lambda and invoke it directly.
    10 -> @Composable {
        (state.value as @Composable () -> Unit)()
    }
    11 -> @Composable {
        (state.value as @Composable () -> Unit)()
    }
    // Wraps the stored composable in a ContentBox whose semantics do not merge descendants.
    12 -> @Composable {
        ContentBox(
            modifier = Modifier.semantics(
                mergeDescendants = false,
                properties = SemanticsLambdas.overlayProperties,
            ),
        ) {
            (state.value as @Composable () -> Unit)()
        }
    }
    else -> @Composable {
        // The else branch covers 13 and above as well as negative variants.
        val compositionLocal = OverlayLocals.compositionLocal
        (state.value as @Composable () -> Unit)()
    }
}
