/*
 * UTF-8 byte patterns marking the start of an SVG tag and of any tag.
 */
package app.pagecache

import app.fs.ByteString

internal object HtmlTokens {
  val svgTagStart: ByteString = ByteString.encodeUtf8("<svg")
  val tagStart: ByteString = ByteString.encodeUtf8("<")
}
