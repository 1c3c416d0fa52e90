/*
 * Builds a lazy-list item that shows a labelled text editor bound to a caller-owned string state.
 * Each edit that differs from the last recorded text is appended to a history list that is
 * remembered for as long as the item stays composed. The refresh button appears only while that
 * list has more than one entry, and each press steps one entry back. A debounced validity check
 * picks one of two colour sets.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

fun TestConfigItem(
    contentState: MutableState<String>,
    key: String,
    jsonColors: TextFieldColors,
    plainTextColors: TextFieldColors
): @Composable LazyItemScope.() -> Unit = {
    // Editor for one config entry, with JSON highlighting and an undo history
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The producer restarts on every change of contentState.value, so typing keeps cancelling
        // the 300 ms wait. The initial value only matters on first composition.
        val isJson = produceState(initialValue = contentState.value.isValidJson(), contentState.value) {
            delay(300)  // debounce
            value = contentState.value.isValidJson()
        }

        val colors = remember(isJson.value) {
            if (isJson.value) jsonColors else plainTextColors
        }

        val expanded = remember { mutableStateOf(false) }

        // The history is seeded with the text present at first composition and has no keys.
        // Changes made to contentState from outside are not recorded in it.
        val undoHistory = remember { mutableStateListOf(contentState.value) }
        // snapshotFlow re-reads the list size whenever entries are added or removed, which shows
        // or hides the undo button.
        val showClearButton = snapshotFlow(remember { { undoHistory.size > 1 } })
            .collectAsState(initial = undoHistory.size > 1)

        Text(
            text = key, style = MaterialTheme.typography.labelMedium
        )

        // Drops the latest entry and restores the previous one
        fun undo() {
            // The first entry is always kept, so last() never throws. Example: with history [a,
            // ab, abc], undo leaves [a, ab] and sets the text to ab.
            if (undoHistory.size > 1) {
                undoHistory.removeAt(undoHistory.lastIndex)
                contentState.value = undoHistory.last()
            }
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            TextField(
                value = contentState.value,
                onValueChange = remember(contentState) {
                    {
                        // Skipping a value equal to the latest entry stops an undo step that would
                        // restore the same text. undo() writes contentState directly, so restored
                        // text is not re-added.
                        if (it != undoHistory.last()) {
                            undoHistory.add(it)
                        }
                        contentState.value = it
                    }
                },
                modifier = Modifier.weight(1f),
                trailingIcon = { TestConfigTrailingIcon(expanded) },

                maxLines = if (expanded.value) Int.MAX_VALUE else 5,
                colors = colors
            )
            if (showClearButton.value) {
                val clearClick = remember(contentState) { { undo() } }
                IconButton(onClick = clearClick) {
                    Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                }
            }
        }
    }
}
