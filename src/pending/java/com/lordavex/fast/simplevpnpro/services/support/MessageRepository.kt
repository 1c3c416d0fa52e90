package com.lordavex.fast.simplevpnpro.services.support

/**
 * New ids are inserted as given. Existing ids get only their text and sender updated, so the local
 * read state survives.
 */
fun MessageDao.upsertAllPreservingIsRead(messages: List<Message>) {
    for (message in messages) {
        val insertResult: Long = insertIgnore(message)
        if (insertResult == -1L) {
            updatePreservingIsRead(
                id = message.id,
                message = message.message,
                from = message.from,
            )
        }
    }
}
