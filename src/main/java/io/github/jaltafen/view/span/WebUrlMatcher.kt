/*
 * Exposes a nullable regular expression Pattern that implementers supply.
 */
package io.github.jaltafen.view.span

import java.util.regex.Pattern

interface WebUrlMatcher {
    val pattern: Pattern?
}
