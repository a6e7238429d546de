package DaldeVik

import com.caldetec.chat.data.response.SuggestMessage

/**
 * Merges suggested messages: the chat screen gathers the entries of the config that fit a role
 * ("gpt", "man", "girl") into one SuggestMessage.
 */
object SuggestMessageMerger {

    /** Adds src's messages and topics to target's, after its own, leaving out ones it has. */
    fun merge(target: SuggestMessage, src: SuggestMessage) {
        src.one.forEach { if (it !in target.one) target.one.add(it) }
        src.two.forEach { if (it !in target.two) target.two.add(it) }
    }
}
