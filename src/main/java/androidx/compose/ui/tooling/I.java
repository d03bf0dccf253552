package androidx.compose.ui.tooling;

import java.util.ArrayList;
import java.util.List;

import com.gardavel.music.ui.utils.ListUtils;

public abstract class I {

    /**
     * Filters a tree recursively and returns one entry per input node, so an empty list yields an
     * empty result. A node the filter accepts is copied with its filtered children. A rejected
     * node becomes a "<root>" entry with line -1, no data and no payload, which still holds the
     * filtered children.
     */
    public static final ArrayList a(List list, kotlin.jvm.functions.c filter) {
        List<D> treeNodes = list;
        kotlin.jvm.functions.c stringPredicate = filter;
        ArrayList result = new ArrayList<>();
        for (D d : treeNodes) {
            // Children are filtered before the parent, so the rebuilt parent only ever holds
            // filtered subtrees.
            ArrayList childResults = a(d.e, stringPredicate);
            ArrayList<D> arrayList = new ArrayList<>();
            int size = childResults.size();
            for (int index = 0; index < size; index++) {
                Object child = childResults.get(index);
                D d2 = (D) child;
                // Nodes without data are replaced by their children
                kotlin.collections.x.au(arrayList, d2.d == null ? d2.e : ListUtils.listOf(d2));
            }
            List wrapped;
            if ((Boolean) stringPredicate.invoke(d)) {
                androidx.compose.ui.tooling.data.k data = d.d;
                Object payload = d.f;
                wrapped = ListUtils.listOf(new D(d.a, d.b, d.c, data, arrayList, payload));
            } else {
                androidx.compose.ui.unit.j bounds = androidx.compose.ui.unit.j.e;
                String string = "<root>";
                androidx.compose.ui.tooling.data.k noData = null;
                Object payload = null;
                wrapped = ListUtils.listOf(new D(string, -1, bounds, noData, arrayList, payload));
            }
            kotlin.collections.x.au(result, wrapped);
        }
        return result;
    }

    /**
     * Renders the filtered tree as text, one node per line, with children nested one level deeper.
     * Each line is the indent, "|", then "name:number" for nodes with data, or "<root>" otherwise.
     */
    public static final String b(List list, int depth, kotlin.jvm.functions.c filter) {
        List<D> treeNodes = list;
        int level = depth;
        kotlin.jvm.functions.c stringPredicate = filter;
        String indent = kotlin.text.q.V(level, ".");
        StringBuilder sb = new StringBuilder();

        // Siblings are filtered, then ordered by the F, G, H comparator chain before printing.
        for (D d : (List<D>) kotlin.collections.r.bx(a(treeNodes, stringPredicate), kotlin.comparisons.a.e(F.f, G.f, H.f))) {
            String str = "<root>";
            String str2 = "|";
            if (d.d != null) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(indent).append(str2).append(d.a).append(':').append(d.b);
                sb.append(sb2.toString());
                sb.append('\n');
            } else {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(indent).append(str2).append(str);
                sb.append(sb3.toString());
                sb.append('\n');
            }
            // The subtree is re-rendered at depth + 1 and appended only when the processed text is
            // non-empty, so leaves add no blank line.
            String childText = kotlin.text.j.bj(b(d.e, level + 1, stringPredicate)).toString();
            if (childText.length() > 0) {
                sb.append(childText);
                sb.append('\n');
            }
        }
        return sb.toString();
    }
}
