package app.reader

import android.content.Context
import app.library.Document
import app.vault.VaultRepository
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the note off the main thread, publishes it, then measures it into the word and character
 * counts.
 */
suspend fun refreshNote(
    notePath: String,
    context: Context,
    vaultRepository: VaultRepository,
    noteItem: Document,
    noteText: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    words: MutableIntState,
    characters: MutableIntState
) {
    val content = withContext(Dispatchers.IO) {
        readNoteFile(notePath, context, vaultRepository, noteItem)
    }
    // Content is published before the loading flag changes and before measuring, so observers
    // already see the text.
    noteText.value = content
    isLoading.value = false
    measureNoteText(content, StatePairSetter(words, characters))
}
