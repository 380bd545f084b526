package com.brirovel.worldgk.model

/** One question of a category; ans is the letter, A to D, of the right option. */
class QuizQuestionlist {
    var question: String? = null
    var opt1: String? = null
    var opt2: String? = null
    var opt3: String? = null
    var opt4: String? = null
    var ans: String? = null
}
