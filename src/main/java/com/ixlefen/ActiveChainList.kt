/*
 * A chain list that always reports itself active and, when debug output is on, prints its job
 * nodes by walking from the head until the walk returns to the list itself.
 */
package com.ixlefen

class ActiveChainList : ChainList(), IncompleteState {

    override fun isActive(): Boolean = true

    fun toDebugString(name: String): String {
        val sb = StringBuilder()
        sb.append("List{")
        sb.append(name)
        sb.append("}")
        sb.append("[")
        var first = true
        var QWord = head() as ChainNode // first item of the list
        while (QWord != this) { // the list itself is the sentinel that ends the walk
            // Only job nodes are printed; other node kinds are walked past without output.
            if (QWord is JobNode<*>) {
                if (first) first = false else sb.append(", ")
                sb.append(QWord)
            }
            QWord = QWord.firstTagNode()
        }
        sb.append("]")
        return sb.toString()
    }

    override fun toString(): String =
        if (isDebugEnabled()) toDebugString("Active") else super.toString()

    override fun asList(): ActiveChainList {
        return this
    }
}
