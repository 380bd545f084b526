package com.brirovel.worldgk

import com.brirovel.worldgk.utils.DatabasehelperC
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabasehelperCTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun installed(): DatabasehelperC = DatabasehelperC(app).apply { createDataBase() }

    @Test
    fun freshInstallCopiesTheShippedCountries() {
        assertTrue(!app.getDatabasePath(DatabasehelperC.DB_NAME).exists())
        val countries = installed().getQuizQuestionAns()

        assertTrue(app.getDatabasePath(DatabasehelperC.DB_NAME).length() > 0)
        assertEquals(listOf("India", "Australia", "Canada"), countries.map { it.country })
        val canada = countries[2]
        assertEquals("Ottawa", canada.capital)
        assertEquals("+1", canada.isdcode)
        assertEquals("O Canada", canada.anthem)
        for (country in countries) for (field in listOf(country.latitude, country.weblink, country.isfinished)) {
            assertTrue(!field.isNullOrEmpty())
        }
    }

    @Test
    fun listsCountriesAndCategories() {
        val db = installed()
        assertEquals(listOf("India", "Australia", "Canada"), db.categorylists().map { it.country })
        // Each country has its own id, the same in both lists.
        assertEquals(listOf(1, 2, 3), db.categorylists().map { it.id })
        assertEquals(listOf(1, 2, 3), db.getQuizQuestionAns().map { it.id })
        val categories = db.getCategorylists1()
        assertEquals(listOf("1", "2", "3"), categories.map { it.cat_id })
        assertEquals(listOf("India", "Australia", "Canada"), categories.map { it.cat_name })
    }

    @Test
    fun questionsOfOneCategoryOnly() {
        val db = installed()
        val questions = db.getQuizQuestionlistsOption("Australia")
        assertEquals(4, questions.size)
        assertEquals("What is the capital of Australia?", questions[0].question)
        assertEquals(listOf("Sydney", "Melbourne", "Canberra", "Perth", "C"), questions[0].run { listOf(opt1, opt2, opt3, opt4, ans) })
        assertTrue(questions.none { it.question!!.contains("Canada") || it.question!!.contains("India") })
        // The name is a parameter, not part of the SQL.
        assertEquals(0, db.getQuizQuestionlistsOption("x' OR '1'='1").size)
    }

    @Test
    fun countAndDeleteViewCart() {
        val db = installed()
        assertEquals(3, db.Count)
        db.deleteViewCart()
        db.readableDatabase.rawQuery("SELECT * FROM PuzzleMastr", null).use { assertEquals(0, it.count) }
        db.close()

        // A second start finds the database and keeps it as it is.
        val again = installed()
        again.openDataBase()
        again.readableDatabase.rawQuery("SELECT * FROM PuzzleMastr", null).use { assertEquals(0, it.count) }
        assertEquals(3, again.Count)
        again.close()
    }
}
