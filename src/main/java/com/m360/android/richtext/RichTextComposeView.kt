/*
 * Renders HTML rich text in Compose. The HTML is parsed into an AnnotatedString whose links are
 * drawn blue and underlined. A link click is resolved to an absolute URL before it reaches the
 * listener.
 */
package com.m360.android.richtext

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import com.m360.android.design.compose.theme.M360Theme
import java.net.URL

/** An HTML rich text as styled text; a clicked link, resolved against baseUrl, goes to the listener. */
@Composable
fun RichTextComposeView(
    modifier: Modifier = Modifier,
    richText: String?,
    baseUrl: String,
    richTextViewOnClickListener: RichTextView.OnClickListener,
) {
    // Null text returns early and draws nothing, not even an empty Text.
    if (richText == null) return
    // Parsing is redone only when the text, the base URL or the listener changes. A listener
    // created anew on each recomposition would force a re-parse every time.
    val text = remember(richText, baseUrl, richTextViewOnClickListener) {
        // Each link's href is resolved against baseUrl. A relative href such as "a.pdf" replaces
        // the last segment of the base path, and an absolute href is kept as it is. The cast
        // expects every link to be a LinkAnnotation.Url.
        AnnotatedString.fromHtml(
            htmlString = richText,
            linkStyles = TextLinkStyles(SpanStyle(color = M360Theme.colors.blueSky, textDecoration = TextDecoration.Underline)),
            linkInteractionListener = { link ->
                richTextViewOnClickListener.onLinkClick(URL(URL(baseUrl), (link as LinkAnnotation.Url).url).toString())
            },
        )
    }
    // Only the caller's modifier is applied; the text style comes from the surrounding theme
    // defaults.
    Text(text = text, modifier = modifier)
}
