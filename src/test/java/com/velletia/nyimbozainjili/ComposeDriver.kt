package com.velletia.nyimbozainjili

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Reads and taps a Compose screen through its semantics, as an accessibility service would. */
object ComposeDriver {
    @JvmStatic
    fun <T : View> views(root: View, type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        if (type.isInstance(root)) found.add(type.cast(root))
        if (root is ViewGroup) for (i in 0 until root.childCount) found.addAll(views(root.getChildAt(i), type))
        return found
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val roots = views(activity.window.decorView, View::class.java).filterIsInstance<RootForTest>()
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all.add(node)
            node.children.forEach { walk(it) }
        }
        roots.forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return all
    }

    private fun text(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } ?: ""

    /** Every text on the screen, in drawing order. */
    @JvmStatic
    fun texts(activity: Activity): List<String> = nodes(activity).map { text(it) }.filter { it.isNotEmpty() }

    /** Taps the control that shows [label]; an empty label taps the first control that shows none. */
    @JvmStatic
    fun tap(activity: Activity, label: String) {
        val node = nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it) == label }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppDriver.settle()
    }
}
