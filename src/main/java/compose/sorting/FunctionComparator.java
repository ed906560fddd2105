/*
 * Orders two objects either by a chain of selector functions or by a two-argument function,
 * depending on the mode given at construction. The mode decides how state is cast: mode 0 expects
 * an array of Function1 selectors, and any other mode expects a Function2 whose numeric result is
 * the comparison.
 */
package compose.sorting;

import androidx.collection.MutableIntList;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator{

	public final Object state;
	public final int mode;
	
	public FunctionComparator(Object state, int mode){
		
		this.mode = mode;
		this.state = state;
	}
	
	
	@Override
	public int compare(Object first, Object second) {
		
		switch(mode){
			
		// compares by each selector in turn until one differs
		case 0:
			
            int result = 0;

            Function1[] functions = (Function1[]) state;

            for (Function1 function : functions) {

                Comparable<Object> a = (Comparable<Object>) function.invoke(first);
                Comparable<Object> b = (Comparable<Object>) function.invoke(second);

                // compareValues orders null before any non-null value and treats two nulls as
                // equal, so a selector may return null.
                result = ComparisonsKt.compareValues(a, b);

                if (result != 0) {
                    return result;
                }
            }
            // With an empty selector array the loop never runs and the two objects compare equal
            // (0).
            return result;
            
		// delegates to a two-argument comparison function
		default:
			
            return ((Number) ((Function2) state).invoke(first, second)).intValue();
		}
	}
}
