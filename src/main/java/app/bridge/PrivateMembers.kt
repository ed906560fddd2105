package app.bridge

// Members that the libraries (and a few classes of the app) keep private, while the merged
// callbacks of app.* run bodies that read them: they are reached by name.
private fun Any.privateField(name: String): java.lang.reflect.Field {
    var type: Class<*>? = javaClass
    while (type != null) {
        try {
            return type.getDeclaredField(name).also { it.isAccessible = true }
        } catch (e: NoSuchFieldException) {
            type = type.superclass
        }
    }
    throw NoSuchFieldException(name)
}

internal fun Any.readPrivate(name: String): Any? = privateField(name).get(this)

internal fun Any.writePrivate(name: String, value: Any?) = privateField(name).set(this, value)

internal fun callPrivate(owner: Class<*>, target: Any?, name: String, vararg args: Any?): Any? {
    val method = owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
    method.isAccessible = true
    return method.invoke(target, *args)
}

// A library's compiler-made class (a coroutine or lambda body) built through its package-private
// constructor.
internal fun newPrivate(className: String, vararg args: Any?): Any =
    Class.forName(className).declaredConstructors.first { it.parameterCount == args.size }
        .also { it.isAccessible = true }.newInstance(*args)
