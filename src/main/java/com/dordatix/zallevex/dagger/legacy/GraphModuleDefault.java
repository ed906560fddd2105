/*
 * Empty class with no fields, methods or constructors beyond the default.
 */
package com.dordatix.zallevex.dagger.legacy;

public class GraphModuleDefault
{
}
