package com.velletia.nyimbozainjili

/**
 * Builds one T from the first getInstance argument; any later argument is ignored.
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    /**
     * Volatile, so the unlocked fast path never sees a half-published instance.
     */
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance

        if (i != null) {
            return i
        }

        synchronized(this) {
            // Check again, inside the synchronized block, in case the instance
            // was created while waiting for the lock.
            val i2 = instance

            if (i2 != null) {
                return i2
            }

            val created = creator!!(arg)

            instance = created
            // The creator is only needed once; release it.
            creator = null

            return created
        }
    }
}
