/*
 * Copies a prebuilt SQLite database from the app's assets into the app's database directory, then
 * reads country, category and quiz question data from it. The constructor fixes the target path.
 * createDataBase uses checkDataBase to see whether that file opens, and copyDataBase writes the
 * asset bytes over it when it does not. The query methods then read through SQLiteOpenHelper's
 * readableDatabase and map each cursor row into a new model object. getInstance hands out one
 * shared helper, and close releases both the helper's connection and the separate handle opened by
 * openDataBase.
 */
package com.brirovel.worldgk.utils

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

import com.brirovel.worldgk.model.CategoryReadListModel
import com.brirovel.worldgk.model.ContryModel
import com.brirovel.worldgk.model.QuizQuestionlist

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList

/**
 * Version 1 is passed with empty onCreate and onUpgrade, so every table must already exist in the
 * copied asset; the helper never creates or migrates a schema.
 */
class DatabasehelperC(private val myContext: Context): SQLiteOpenHelper(myContext, DB_NAME, null, 1) {
    /**
     * Directory of the database file, always ending in "/", so that appending DB_NAME gives a full
     * path.
     */
    private val DB_PATH: String
    /**
     * Set only by openDataBase; the query methods use the helper's own connection, not this one.
     */
    private var db: SQLiteDatabase? = null
    var outFileName = ""

    init {
        // The file lives where getDatabasePath puts it, which readableDatabase opens too, so the
        // copy and every later open use the same path.
        DB_PATH = myContext.getDatabasePath(DB_NAME).parent + "/"
        // copyDataBase and openDataBase build this same string themselves as DB_PATH + DB_NAME, so
        // all three refer to one file.
        outFileName = DB_PATH + DB_NAME
        val file = File(DB_PATH)
        // mkdir creates only the last directory level, which is enough because the app's data
        // directory already exists.
        if (!file.exists()) {
            file.mkdir()
        }
    }

    @Throws(IOException::class)
    fun createDataBase() {
        // When the file does not open, checkDataBase has already run one copy, and the branch
        // below copies a second time.
        val dbExist: Boolean = checkDataBase()
        if (!dbExist) {
            // Opening through the helper creates the file at the helper's path if it is missing,
            // and copyDataBase then overwrites it with the asset bytes.
            this.readableDatabase
            try {
                this.copyDataBase()
            } catch (e: IOException) {
                // An IOException reaching this point becomes an Error, which a caller catching
                // only IOException will not intercept.
                throw Error("Error copying database")
            }
        }
    }

    /**
     * Returns true only when the file at outFileName opens read-write, and it closes that handle
     * at once. When opening fails, the copy runs as a side effect and the result is still false.
     */
    private fun checkDataBase(): Boolean {
        var myDataBase: SQLiteDatabase? = null
        try {
            myDataBase = SQLiteDatabase.openDatabase(outFileName, null, SQLiteDatabase.OPEN_READWRITE)
        } catch (e: SQLiteException) {
            // The database could not be opened, so copy the bundled one from assets
            try {
                copyDataBase()
            } catch (ee: IOException) {
                ee.printStackTrace()
            }
        }
        myDataBase?.close()
        return myDataBase != null
    }

    @Throws(IOException::class)
    private fun copyDataBase() {
        // The copy loop moves data in 1024-byte chunks and stops once read returns 0 or less. A
        // 2500-byte asset, for example, is written as 1024, 1024 and 452 bytes before read returns
        // -1.
        val buffer = ByteArray(1024)
        var size: Int
        try {
            val myInput = myContext.getAssets().open(DB_NAME)
            val myOutput: OutputStream = FileOutputStream(DB_PATH + DB_NAME)
            size = myInput.read(buffer)
            while (size > 0) {
                myOutput.write(buffer, 0, size)
                size = myInput.read(buffer)
            }
            myOutput.close()
            myOutput.flush()
            myInput.close()
            Log.i("Database", "New database has been copied to device!")
        } catch (e: IOException) {
            // Errors are printed and not rethrown, so callers carry on as if the copy had run.
            e.printStackTrace()
        }
    }

    @Throws(SQLException::class)
    fun openDataBase() {
        val myPath = DB_PATH + DB_NAME
        // Throws SQLException when the file is missing or cannot be opened read-write. The handle
        // is kept in db and stays open until close is called.
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE)
    }

    @Synchronized
    override fun close() {
        if (this.db != null) this.db!!.close()
        super.close()
    }

    override fun onCreate(database: SQLiteDatabase) {}

    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}


    fun deleteViewCart() {

        val db2 = writableDatabase

        // A null where clause deletes every row of the table, but the table itself remains.
        db2.delete("PuzzleMastr", null, null)
    }


    /**
     * Each read runs the query again and loads all rows of word into a cursor only to count them.
     * An empty table gives 0.
     */
    val Count: Int
        get() {
            val sql = "SELECT  * FROM word"

            val db = this.readableDatabase

            val cursor = db.rawQuery(sql, null)

            val count = cursor.count
            cursor.close()
            return count
        }

    /**
     * Builds one ContryModel per row of details, with every column read as a string except id.
     * Fields are looked up by column name, so the SELECT order matters only for id.
     */
    fun getQuizQuestionAns(): ArrayList<ContryModel> {
        val db = readableDatabase
        val ObjItemList = ArrayList<ContryModel>()
        var obj_item: ContryModel
        val mCursor = db.rawQuery("SELECT rowid AS id, country, latitude,longtitude,flower,image,location,capital,area,languages,mainreligion,currency,literacyrate,lifeexpectancy,timezone,typeofgovt,headstate,gdp,population,isdcode,internet,definition,continent,animal,bird,sports,climate,motto,constituion,impcities,holidays,touristplace,webcontent,weblink,anthem,currencyicon,fullflag,isfinished FROM details", null)
        if (mCursor != null) {
            // moveToFirst is false for an empty table, so the method returns an empty list.
            if (mCursor.moveToFirst()) {
                do {

                    obj_item = ContryModel()
                    obj_item.country = mCursor.getString(mCursor.getColumnIndex("country"))
                    obj_item.latitude = mCursor.getString(mCursor.getColumnIndex("latitude"))
                    obj_item.longtitude = mCursor.getString(mCursor.getColumnIndex("longtitude"))
                    obj_item.flower = mCursor.getString(mCursor.getColumnIndex("flower"))
                    obj_item.image = mCursor.getString(mCursor.getColumnIndex("image"))
                    obj_item.location = mCursor.getString(mCursor.getColumnIndex("location"))
                    obj_item.capital = mCursor.getString(mCursor.getColumnIndex("capital"))
                    obj_item.area = mCursor.getString(mCursor.getColumnIndex("area"))
                    obj_item.languages = mCursor.getString(mCursor.getColumnIndex("languages"))
                    obj_item.mainreligion = mCursor.getString(mCursor.getColumnIndex("mainreligion"))
                    obj_item.currency = mCursor.getString(mCursor.getColumnIndex("currency"))
                    obj_item.literacyrate = mCursor.getString(mCursor.getColumnIndex("literacyrate"))
                    obj_item.lifeexpectancy = mCursor.getString(mCursor.getColumnIndex("lifeexpectancy"))
                    obj_item.timezone = mCursor.getString(mCursor.getColumnIndex("timezone"))
                    obj_item.typeofgovt = mCursor.getString(mCursor.getColumnIndex("typeofgovt"))
                    obj_item.headstate = mCursor.getString(mCursor.getColumnIndex("headstate"))
                    obj_item.gdp = mCursor.getString(mCursor.getColumnIndex("gdp"))
                    obj_item.population = mCursor.getString(mCursor.getColumnIndex("population"))
                    obj_item.isdcode = mCursor.getString(mCursor.getColumnIndex("isdcode"))
                    obj_item.internet = mCursor.getString(mCursor.getColumnIndex("internet"))
                    obj_item.definition = mCursor.getString(mCursor.getColumnIndex("definition"))
                    obj_item.continent = mCursor.getString(mCursor.getColumnIndex("continent"))
                    obj_item.animal = mCursor.getString(mCursor.getColumnIndex("animal"))
                    obj_item.bird = mCursor.getString(mCursor.getColumnIndex("bird"))
                    obj_item.sports = mCursor.getString(mCursor.getColumnIndex("sports"))
                    obj_item.climate = mCursor.getString(mCursor.getColumnIndex("climate"))
                    obj_item.motto = mCursor.getString(mCursor.getColumnIndex("motto"))
                    obj_item.constituion = mCursor.getString(mCursor.getColumnIndex("constituion"))
                    obj_item.impcities = mCursor.getString(mCursor.getColumnIndex("impcities"))
                    obj_item.holidays = mCursor.getString(mCursor.getColumnIndex("holidays"))
                    obj_item.touristplace = mCursor.getString(mCursor.getColumnIndex("touristplace"))
                    obj_item.webcontent = mCursor.getString(mCursor.getColumnIndex("webcontent"))
                    obj_item.weblink = mCursor.getString(mCursor.getColumnIndex("weblink"))
                    obj_item.anthem = mCursor.getString(mCursor.getColumnIndex("anthem"))
                    obj_item.currencyicon = mCursor.getString(mCursor.getColumnIndex("currencyicon"))
                    obj_item.fullflag = mCursor.getString(mCursor.getColumnIndex("fullflag"))
                    obj_item.isfinished = mCursor.getString(mCursor.getColumnIndex("isfinished"))
                    // Index 0 holds the rowid alias because it comes first in the SELECT.
                    obj_item.id = mCursor.getInt(0)
                    ObjItemList.add(obj_item)
                } while (mCursor.moveToNext())
            }
            mCursor.close()
        }
        return ObjItemList
    }


    fun categorylists(): ArrayList<ContryModel> {
        val db = readableDatabase
        val ObjItemList = ArrayList<ContryModel>()
        var obj_item: ContryModel
        // Only the id and country columns are selected, so the other ContryModel fields keep
        // their defaults.
        val mCursor = db.rawQuery("SELECT rowid AS id, country FROM details" , null)
        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                do {

                    obj_item = ContryModel()
                    obj_item.country = mCursor.getString(mCursor.getColumnIndex("country"))
                    // id is the table's rowid, the same value getQuizQuestionAns gives for that
                    // row.
                    obj_item.id = mCursor.getInt(0)
                    ObjItemList.add(obj_item)
                } while (mCursor.moveToNext())
            }
            mCursor.close()
        }
        return ObjItemList
    }


    /**
     * Returns cat_id and cat_name as strings, one entry per row of details. There is no DISTINCT,
     * so a category stored on three rows appears three times.
     */
    fun getCategorylists1(): ArrayList<CategoryReadListModel> {
        val db = readableDatabase
        val ObjItemList = ArrayList<CategoryReadListModel>()
        var obj_item: CategoryReadListModel
        val mCursor = db.rawQuery("SELECT  cat_id, cat_name FROM details" , null)
        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                do {

                    obj_item = CategoryReadListModel()
                    obj_item.cat_id = mCursor.getString(mCursor.getColumnIndex("cat_id"))
                    obj_item.cat_name = mCursor.getString(mCursor.getColumnIndex("cat_name"))
                    ObjItemList.add(obj_item)
                } while (mCursor.moveToNext())
            }
            mCursor.close()
        }
        return ObjItemList
    }


    /** The questions of the category named [cat_name], in table order. */
    fun getQuizQuestionlistsOption(cat_name: String): ArrayList<QuizQuestionlist> {
        val db = readableDatabase
        val ObjItemList = ArrayList<QuizQuestionlist>()
        var obj_item: QuizQuestionlist
        // cat_name is bound as a ? argument and passed as a value, not spliced into the SQL text.
        // A name with no match returns an empty list.
        val mCursor = db.rawQuery(
            "SELECT question, opt1, opt2, opt3, opt4, ans FROM questions WHERE cat_name = ?",
            arrayOf(cat_name)
        )
        if (mCursor.moveToFirst()) {
            do {
                obj_item = QuizQuestionlist()
                obj_item.question = mCursor.getString(mCursor.getColumnIndex("question"))
                obj_item.opt1 = mCursor.getString(mCursor.getColumnIndex("opt1"))
                obj_item.opt2 = mCursor.getString(mCursor.getColumnIndex("opt2"))
                obj_item.opt3 = mCursor.getString(mCursor.getColumnIndex("opt3"))
                obj_item.opt4 = mCursor.getString(mCursor.getColumnIndex("opt4"))
                obj_item.ans = mCursor.getString(mCursor.getColumnIndex("ans"))
                ObjItemList.add(obj_item)
            } while (mCursor.moveToNext())
        }
        // The cursor is closed on the normal path only. An exception while reading a row leaves it
        // open.
        mCursor.close()
        return ObjItemList
    }


    companion object {
        val TAG = DatabasehelperC::class.java.simpleName
        /**
         * The constructor reads this value, so a change affects only helpers created afterwards
         * and the copy source each of them uses.
         */
        var DB_NAME = "country_quiz.db"
        var flag=0
        /**
         * Holds the single helper once getInstance has run. Being static, it lives as long as the
         * process.
         */
        private var instance: DatabasehelperC? = null

        @Synchronized
        fun getInstance(context: Context): DatabasehelperC? {
            if (instance == null) instance = DatabasehelperC(context)
            return instance
        }
    }


}
