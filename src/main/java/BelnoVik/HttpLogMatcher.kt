/*
 * Classifies HTTP log messages by finding request, status or end markers anywhere in the text.
 */
package BelnoVik

object HttpLogMatcher {
    fun isEndLine(message: String): Boolean {
        return message.contains(Regex("--> END (GET|POST|HEAD|DELETE|PUT|PATCH|MOVE|REPORT|PROPPATCH)"))
                || message.contains("<-- END HTTP")
    }

    /**
     * Status lines need digits after "<-- ", so "<-- END HTTP" never counts as one.
     */
    fun isRequestOrStatusLine(message: String): Boolean {
        return message.contains(Regex("--> (GET|POST|HEAD|DELETE|PUT|PATCH|MOVE|REPORT|PROPPATCH)"))
                || message.contains(Regex("<-- [0-9]+"))
    }
}
