package com.evlato.pack.utils

import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor

/**
 * Turns an HTML tree into plain text: text nodes are kept, block elements start and end a line,
 * and a link is followed by its target as " <href>".
 */
class FormattingVisitor : NodeVisitor {
    private val text = StringBuilder()

    override fun head(node: Node, depth: Int) {
        if (node is TextNode) {
            text.append(node.text())
        } else if (node.nodeName() in BLOCKS) {
            text.append('\n')
        }
    }

    override fun tail(node: Node, depth: Int) {
        when (node.nodeName()) {
            in BLOCKS, "br" -> text.append('\n')
            "a" -> text.append(" <").append(node.attr("href")).append('>')
        }
    }

    override fun toString() = text.toString()

    private companion object {
        val BLOCKS = setOf("p", "h1", "h2", "h3", "h4", "h5", "li", "dt", "tr")
    }
}
