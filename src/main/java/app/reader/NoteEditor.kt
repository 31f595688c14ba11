/*
 * Builds a Compose Markdown note editor and the counter it uses. The screen loads the note's text
 * into local state once per notePath. After that, every change recounts words and characters and
 * replaces the pending delayed save with a new one. Formatting buttons act on the same text state
 * through StateActionLambda. Save cancels any pending save, writes at once through SaveNoteAction
 * and calls onSaved after it finishes.
 */
package app.reader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.library.Document
import com.librecrate.app.LibreCrateApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The Markdown note editor: the note's text from its cache file, markdown buttons, Save, and word
 * and character counts. Edits are saved into the vault a second after typing stops, and at once
 * on Save.
 */
@Composable
fun NoteEditorScreen(document: Document, notePath: String, onSaved: () -> Unit) {
    val context = LocalContext.current
    val application = context.applicationContext as LibreCrateApplication
    val repository = application.vaultRepository
    val loadedText = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(true) }
    val words = remember { mutableIntStateOf(0) }
    val characters = remember { mutableIntStateOf(0) }
    val text = remember { mutableStateOf("") }
    val saveJob = remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()

    // Keyed on notePath, so a different note reloads; a null loaded text becomes an empty editor.
    LaunchedEffect(notePath) {
        refreshNote(notePath, context, repository, document, loadedText, loading, words, characters)
        text.value = loadedText.value ?: ""
    }
    // Once loaded, each change restarts the delayed save.
    LaunchedEffect(text.value) {
        // Counts run on every change, before the loading check, so they also show for the loaded
        // text.
        measureNoteText(text.value, StatePairSetter(words, characters))
        if (!loading.value) {
            saveJob.value?.cancel()
            // launch here uses the effect's own scope. When text changes again and the effect
            // restarts, or the screen leaves composition, the pending save is cancelled with it.
            // saveJob also lets the Save button cancel it.
            saveJob.value = launch { saveNoteAfterDelay(application, repository, document, text) }
        }
    }

    // An unchecked cast lets the generic StateActionLambda take the String state. Anything it
    // stores must be a String, or reading text.value throws ClassCastException.
    @Suppress("UNCHECKED_CAST")
    val textHolder = text.let { it as androidx.compose.runtime.MutableState<Any?> }
    Column(Modifier.fillMaxSize().padding(8.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            TextButton(onClick = { StateActionLambda(textHolder, 10)() }) { Text("Bold") }
            TextButton(onClick = { StateActionLambda(textHolder, 11)() }) { Text("Italic") }
            TextButton(onClick = { StateActionLambda(textHolder, 12)() }) { Text("Heading") }
            TextButton(onClick = { StateActionLambda(textHolder, 13)() }) { Text("List") }
            TextButton(onClick = SaveNoteAction(scope, saveJob, application, repository, document, onSaved, text)) { Text("Save") }
        }
        TextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier.fillMaxWidth().weight(1f),
        )
        Text(
            "${words.intValue} words · ${characters.intValue} characters",
            Modifier.padding(8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** Reports a note's word and character counts. */
fun measureNoteText(text: String, onMeasured: (Int, Int) -> Unit) {
    // Words are runs between whitespace, and the empty pieces left by leading or trailing spaces
    // are dropped. Example: "  hello  world " splits to "", "hello", "world", "", giving 2 words
    // and 15 characters. Empty text gives 0 and 0.
    onMeasured(text.split(Regex("\\s+")).count { it.isNotEmpty() }, text.length)
}
