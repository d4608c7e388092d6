package app.cache

import java.io.IOException
import qc.h_2
import qc.k_2
import qc.t_2
import qc.z_2

class DiskCache(
    maxSize: Long,
    directory: z_2,
    fileSystem: t_2,
    taskRunner: cc.b_2
) : w1.a_2 {
    override val fileSystem: k_2 = fileSystem

    val journal = w1.b_2(fileSystem, directory, taskRunner, maxSize)

    // Entries are stored under the SHA-256 hex digest of the key.
    @Throws(IOException::class)
    override fun a(key: String): DiskEditor? {
        // Hashing gives every key a fixed-length hex name whatever characters it holds; a null
        // from f yields no editor.
        return journal.f(h_2.a_2.b(key).c("SHA-256").h())?.let {
            DiskEditor(it)
        }
    }

    @Throws(IOException::class)
    override fun get(key: String): DiskEntry? {
        return journal.g(h_2.a_2.b(key).c("SHA-256").h())?.let {
            DiskEntry(it)
        }
    }
    
    // File 0 of an entry holds the metadata, file 1 the data.
    class DiskEntry(
        val snapshot: w1.b_2.c_2
    ) : w1.a_2.b_2 {
        override fun D(): z_2 = snapshot.a(0)
        override fun getData(): z_2 = snapshot.a(1)

        // Closes this snapshot and opens an editor for the same entry.
        @Throws(IOException::class)
        override fun U(): DiskEditor? {
            val store = snapshot.`this$0`
            // Closing the snapshot and calling f under the store's lock keeps other code that
            // locks the store from running between the two steps.
            val editor = synchronized(store) {
                snapshot.close()
                store.f(snapshot.a.a)
            }
            return editor?.let {
                DiskEditor(it)
            }
        }

        @Throws(IOException::class)
        override fun close() {
            snapshot.close()
        }
    }

    class DiskEditor(val editor: w1.b_2.a_2) {
        @Throws(IOException::class)
        fun newMetadataSink(): z_2 = editor.b(0)
        @Throws(IOException::class)
        fun newDataSink(): z_2 = editor.b(1)

        // Commits the edit and returns a snapshot of the same entry.
        @Throws(IOException::class)
        fun commit(): DiskEntry? {
            val store = editor.`this$0`
            // Holding the same lock across the commit and the read means no other code locking the
            // store runs between them.
            val snapshot = synchronized(store) {
                editor.a(true)
                store.g(editor.a.a)
            }
            return snapshot?.let {
                DiskEntry(it)
            }
        }

        @Throws(IOException::class)
        fun abort() {
            editor.a(false)
        }
    }
}
