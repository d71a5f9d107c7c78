package com.se.apps.data.model

/**
 * One row of the language list; languageId is the flag drawable.
 */
class LanguageModel {
    var languageCode: String = ""
    var languageName: String = ""
    var languageId: Int = 0
    var isSelected: Boolean = false
}
