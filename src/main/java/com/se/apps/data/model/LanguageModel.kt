/*
 * Holds one language's code, display name, flag drawable and selection state.
 */
package com.se.apps.data.model

/**
 * One row of the language list.
 */
class LanguageModel {
    var languageCode: String = ""
    var languageName: String = ""
    var flagResId: Int = 0
    var isSelected: Boolean = false
}
