// A stand-in, not the original class: the scheme that hid the question texts is not rebuilt, and
// the fixed key strings that QuestionAnswerActivity passes stay as they are. decrypt hands the
// stored text back unchanged, so the shipped database holds its texts in plain form.
package com.brirovel.worldgk.utils

class EncryptDecryptProQ {
    /** Returns [text] as stored; null gives "". [key] is not used. */
    fun decrypt(text: String?, key: String?): String = text ?: ""
}
