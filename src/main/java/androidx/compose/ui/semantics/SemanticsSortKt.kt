/*
 * Gives LayoutNode three extension functions: one finds a NodeCoordinator through a two-step
 * lookup with a fallback, one does a depth-first search, and one collects SemanticsModifierNodes
 * in geometric order. The collector sets the shared static NodeLocationHolder.n before every sort,
 * so each call changes global comparison state.
 */
@file:JvmName("SemanticsSortKt")

package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.SemanticsModifierNode

/**
 * Tries SemanticsNodeKt.b, then SemanticsNodeKt.c; if both give null, or any later link in the
 * chain is null, the result is J.b, so it never returns null.
 */
fun LayoutNode.a(): NodeCoordinator {
    var semanticsNode: DelegatableNode? = SemanticsNodeKt.b(this)
    if (semanticsNode == null) {
        semanticsNode = SemanticsNodeKt.c(this)
    }

    if (semanticsNode != null) {
        val modifierNode: Modifier.Node? = semanticsNode.a()
        if (modifierNode != null) {
            val coordinator: NodeCoordinator? = modifierNode.o
            if (coordinator != null) {
                return coordinator
            }
        }
    }

    return J.b
}

/**
 * Pre-order search that tests this node before its children and visits children in list order,
 * returning the first match or null if nothing in the subtree matches.
 */
fun LayoutNode.b(candidate: (LayoutNode) -> Boolean): LayoutNode? {
    if (candidate(this)) {
        return this
    } else {
        val children: List<LayoutNode> = q()
        for (index in 0 until children.size) {
            val found = children[index].b(candidate)
            if (found != null) {
                return found
            }
        }

        return null
    }
}

fun LayoutNode.c(outList: MutableList<SemanticsModifierNode>) {
    if (c()) {
        val holderList = ArrayList<NodeLocationHolder>()
        val children: List<LayoutNode> = q()
        for (index in 0 until children.size) {
            val child = children[index]
            // Children that fail c() are skipped together with their whole subtrees.
            if (child.c()) {
                holderList.add(NodeLocationHolder(this, child))
            }
        }

        // Fall back to location-based comparison if the stripe ordering fails to sort.
        val sortedHolders: List<NodeLocationHolder> = try {
            // The comparator reads n during the sort, so n must be set first; sorting a copy keeps
            // holderList unchanged for the retry.
            NodeLocationHolder.n = NodeLocationHolder.ComparisonStrategy.Stripe
            val sorted = holderList.toMutableList()
            sorted.sort()
            sorted
        } catch (e: IllegalArgumentException) {
            NodeLocationHolder.n = NodeLocationHolder.ComparisonStrategy.Location
            val sorted = holderList.toMutableList()
            sorted.sort()
            sorted
        }

        val semanticsChildren = ArrayList<LayoutNode>(sortedHolders.size)
        for (index in 0 until sortedHolders.size) {
            semanticsChildren.add(sortedHolders[index].k)
        }

        for (index in 0 until semanticsChildren.size) {
            val child = semanticsChildren[index]
            val semanticsNode = SemanticsNodeKt.c(child)
            // A child that has a semantics node is added without descending; other children are
            // flattened recursively in place, in sorted order.
            if (semanticsNode != null) {
                outList.add(semanticsNode)
            } else {
                child.c(outList)
            }
        }
    }
}
