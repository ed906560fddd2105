package com.dordatix.auth;

import java.io.IOException;

/**
 * Authentication exceptions
 */
public class AuthException extends IOException {
}
