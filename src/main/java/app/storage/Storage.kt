package app.storage

/** A stored value. */
class StorageEntry(val data: String)

/** Values kept on the device under keys. */
interface Storage {
    fun read(key: String): StorageEntry?

    fun write(key: String, data: String)
}

/** [Storage] over the app's key-value storage. */
class StorageImpl(private val storage: storage.Storage) : Storage {
    override fun read(key: String): StorageEntry? = storage.read(key)?.let(::StorageEntry)

    override fun write(key: String, data: String) = storage.write(key, data)
}
