package com.ixlefen

/**
 * Infix form allows `bytes hash algo`. The result is whatever the algorithm's digest returns.
 */
infix fun ByteArray.hash(algo: HashAlgorithm): ByteArray {
    return algo.digest(this)
}
