package com.dordatix.sign.email;

/**
 * Interface containing all the views interface
 */
public interface SignUpEmailContract$View {
}
