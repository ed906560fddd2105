/*
 * Guava predicate whose behaviour is fixed by mode: mode 0 accepts module types that are non-null
 * and supported, and any other mode rejects every input.
 */
package module.filters;

import com.dordatix.base.model.module.ModuleType;
import com.dordatix.mapper.MapperKey;
import com.google.common.base.Predicate;

public final class ModuleTypeFilter implements Predicate {
	
	public final int mode;
	
    public ModuleTypeFilter(int mode) {
		this.mode = mode;
	}

	@Override
    public boolean apply(Object object) {
		
		switch(mode){
		
		case 0:
            ModuleType moduleType = (ModuleType) object;
            // The null check comes first, so a null input returns false instead of throwing.
            return moduleType != null && moduleType.supported;
            
		// mapper keys never match
		default:
			MapperKey actual = (MapperKey) object;
			return false;
            
        }
    }
}
