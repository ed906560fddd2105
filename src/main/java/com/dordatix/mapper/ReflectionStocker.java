package com.dordatix.mapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Uses reflection to callback the getter and setter specified
 * Will actually CACHE the methods found in reflection
 */
@Deprecated
public class ReflectionStocker<T, W, V> implements Stocker<T, W, V> {

    /**
     * The getter and setter are resolved on first use and then reused for every later object. So
     * later objects must be of a class the cached method can be invoked on.
     */
    public String setterName;
    public String getterName;

    public Method setterMethod = null;
    public Method getterMethod = null;

    @Deprecated
    public ReflectionStocker(String getterName, String setterName) {
        this.getterName = getterName;
        this.setterName = setterName;
    }

    @Deprecated
    public ReflectionStocker(String acessor) {
        this.getterName = acessor;
        this.setterName = acessor;
    }

    /**
     * Reflection failures reach the mapper, which reports them as a bad stocker.
     */
    @Override
    public void stock(T source, V element, MapperKey<V> field) {
        try {
            write(source, element, field);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object unstock(MapperKey<?> input, Object source) {
        try {
            return read((W) source, (MapperKey<V>) input);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(T objectToStockin, V dataObjectValue, MapperKey<V> lastMapperKey) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        //Either we already have a setter method, or we don't, in which case we look it up
        if (setterMethod == null) {
            Mapper<V> keyMapper = lastMapperKey.mapper;
            Class<? extends Object> lClass = objectToStockin.getClass();
            // The setter must take exactly one parameter that accepts the key mapper's return
            // type.
            setterMethod = findMethod(lClass, setterName, keyMapper.getReturnType());
            if (setterMethod == null) {
                throw new NoSuchMethodException("Unable to find method " + setterName + " in class " + lClass.getName());
            }
            // Lets non-public methods be invoked. getDeclaredMethods also returns those.
            if (!setterMethod.isAccessible()) {
                setterMethod.setAccessible(true);
            }
        }
        //We're now guaranteed to have a setter for objectToStockin's class
        setterMethod.invoke(objectToStockin, dataObjectValue);
    }


    public V read(W objectToReadFrom, MapperKey<V> lastMapperKey) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        //Find the getter, cache it
        if (getterMethod == null) {
            Class<? extends Object> lClass = objectToReadFrom.getClass();
            // With no expected parameters, only a method taking no arguments matches.
            getterMethod = findMethod(lClass, getterName);
            if (getterMethod == null) {
                throw new NoSuchMethodException("Unable to find method " + getterName + " in class " + lClass.getName());
            }
            if (!getterMethod.isAccessible()) {
                getterMethod.setAccessible(true);
            }
        }
        // Call getter
        return (V) getterMethod.invoke(objectToReadFrom);
    }


    /**
     * Searches clazz and its superclasses for the first method named methodName whose parameters,
     * of the same count as expectedParameters, each accept the matching expected type.<br/>
     * Boxed numbers and booleans are also accepted for primitive parameters:
     * <ul>
     * <li>Double for double</li>
     * <li>Long for long</li>
     * <li>Integer for int</li>
     * <li>Boolean for boolean</li>
     * </ul>
     */
    public static Method findMethod(Class<? extends Object> clazz, String methodName, Class<?>... expectedParameters) {
        // Classes are searched from clazz upward, so a subclass declaration wins over its
        // superclass. Interfaces are never searched. Within one class the order of
        // getDeclaredMethods is not fixed, so with two compatible overloads either may be
        // returned.
        Method bestMatch;
        Class<?> currentClass = clazz;
        Class<?>[] parametersForCurrentMethod;
        //Recurse through superclasses if needed
        while (currentClass != null) {
            bestMatch = null;
            //Iterate through methods until we find a match
            for (Method currentMethod : currentClass.getDeclaredMethods()) {
                if (currentMethod.getName().equals(methodName)) {
                    //Same Method Name
                    parametersForCurrentMethod = currentMethod.getParameterTypes();
                    if (expectedParameters.length == 0 && parametersForCurrentMethod.length == 0) {
                        //Perfect match on no-parameter method
                        bestMatch = currentMethod;
                        break;
                    }
                    if (parametersForCurrentMethod.length != expectedParameters.length) {
                        //The searched method must have the same number of arguments
                        continue;
                    }
                    boolean methodOk = true;
                    //Deduce Type coercion
                    for (int i = 0; i < parametersForCurrentMethod.length; i++) {
                        Class<?> searchedParam = expectedParameters[i];
                        Class<?> comparedParam = parametersForCurrentMethod[i];
                        //Boxed type passed to a primitive parameter
                        if (comparedParam.isPrimitive()) {
                            // For a primitive type the canonical name is the keyword itself, e.g.
                            // "int".
                            String primitive = comparedParam.getCanonicalName();
                            // Only these four pairs pass. Float for float, or Integer for long, is
                            // rejected.
                            if ((primitive.equals("int") && Integer.class.isAssignableFrom(searchedParam)) || (primitive.equals("long") && Long.class.isAssignableFrom(searchedParam)) || (primitive.equals("double") && Double.class.isAssignableFrom(searchedParam)) || (primitive.equals("boolean") && Boolean.class.isAssignableFrom(searchedParam))) {
                                continue;
                            }

                        } else if (comparedParam.isAssignableFrom(searchedParam)) {
                            //Compatible match
                            continue;
                        }
                        //Here: Either the type is not ok, either it is a primitive with different type.
                        methodOk = false;
                        break;
                    }
                    if (methodOk) {
                        //We've ran through the search queue and each type was compatible
                        bestMatch = currentMethod;
                        break;
                    }
                }
            }
            if (bestMatch != null) {
                //If we have a best match, we can call it
                return bestMatch;
            }
            //We recurse to the superclass
            currentClass = currentClass.getSuperclass();
        }
        // No class in the chain declares a match. Both callers turn this into
        // NoSuchMethodException.
        return null;
    }

}
