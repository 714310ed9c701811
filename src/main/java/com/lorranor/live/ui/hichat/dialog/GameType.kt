/*
 * Picks the GameIntroductionDialog variant: USER makes the input editable, OTHER shows it
 * read-only.
 */
package com.lorranor.live.ui.hichat.dialog

enum class GameType{
    USER,
    OTHER
}
