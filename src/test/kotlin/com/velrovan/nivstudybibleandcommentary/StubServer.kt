package com.velrovan.nivstudybibleandcommentary

import android.database.sqlite.SQLiteDatabase
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import java.io.File
import java.util.Collections

/**
 * Runs stubs/server/server.py on a free port of 127.0.0.1 once per test JVM and points the
 * "development" library at it; keeps the request lines that the server logs.
 */
object StubServer {
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    val url: String by lazy {
        val process = ProcessBuilder("python3", File("stubs/server/server.py").absolutePath, "0").start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val port = process.inputStream.bufferedReader().readLine().substringAfterLast(' ')
        Thread { process.errorStream.bufferedReader().forEachLine { requests.add(it) } }.apply { isDaemon = true }.start()
        "http://127.0.0.1:$port/".also { System.setProperty("stub.server.url", it) }
    }

    init {
        // As on a device, Retrofit hands its callbacks to the main thread: it does so when it finds
        // itself on "Dalvik", which it reads once, when it first loads.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform", true, StubServer::class.java.classLoader) } finally { System.setProperty("java.vm.name", vm) }
    }

    fun start() = url

    /** Drops the database of an earlier test, so the next getInstance opens this test's own. */
    fun freshDatabase() {
        val field = bibleDatabase.Companion::class.java.declaringClass.getDeclaredField("INSTANCE")
        field.isAccessible = true
        (field.get(null) as bibleDatabase?)?.let { db ->
            // every test of the JVM opens it at the first test's path: delete the file as well
            val file = db.openHelper.writableDatabase.path?.let(::File)
            db.close()
            file?.let(SQLiteDatabase::deleteDatabase)
        }
        field.set(null, null)
    }
}
