/*
 * Implements KeyStoreConfigurer by sending key material to the back end through KeyStoreApi and
 * turning the reply into raw key bytes. configure Base64-encodes the three byte arrays without
 * line wrapping and passes them, with the description, to api.configure. A reply is accepted only
 * if its key is exactly 32 hexadecimal characters; that key is decoded into 16 bytes and handed to
 * Listener.onSuccess. A transport error, an empty body, an empty key, a wrong length or a bad
 * character each ends in a single Listener.onError call with a RequestError. api must be assigned
 * before configure runs.
 */
package com.dordatix.basekeystore.configurer;

import android.text.TextUtils;
import android.util.Base64;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.basekeystore.api.ConfigureResult;
import com.dordatix.basekeystore.api.KeyStoreApi;
import com.dordatix.keystore.KeyStoreConfigurer;

class BackEndConfigurer implements KeyStoreConfigurer
{
    /**
     * KeyStoreConfigurerFactory assigns this after construction, and configure uses it without a
     * null check.
     */
    public KeyStoreApi api;

    public BackEndConfigurer() {}

    @Override
    public final void configure(byte[] publicKey, byte[] signingKey, byte[] secret, String desc,final Listener listener)
    {
        GenericListener<GenericResponse<ConfigureResult>> responseListener =
                new GenericListener<GenericResponse<ConfigureResult>>()
                {
                    // Every failure path below ends here, so the caller's listener gets one
                    // onError for each failed reply.
                    @Override
                    public final boolean onError(RequestError requestError, boolean b)
                    {
                        listener.onError(requestError);
                        return true;
                    }

                    @Override
                    public final void onSuccess(GenericResponse<ConfigureResult> result)
                    {
                        ConfigureResult dataWrapper = result.body;

                        // A reply with no body counts as an inconsistency, not a success.
                        if(dataWrapper == null)
                        {
                            onError(new RequestError
                                    ("Response is empty.", ErrorCode.InconsistencyError), false);
                        }
                        else
                        {
                            String key512 = dataWrapper.key;
                            // TextUtils.isEmpty catches both a null key and an empty string.
                            if(TextUtils.isEmpty(key512))
                            {
                                onError(new RequestError
                                        ("Nothing was returned.", ErrorCode.InconsistencyError), false);
                            }
                            else
                            {
                                // Only a 32-character string is accepted, and it decodes to
                                // exactly 16 bytes; any other length, such as 31 or 64, is
                                // reported as a wrong format.
                                if(32 == key512.length())
                                {
                                    // Decode the hex string; null if a character is not a hex digit
                                    int length = key512.length();
                                    byte[] bytes = new byte[length / 2];
                                    // Characters are read in pairs, which cannot run past the end
                                    // because the length is known to be 32.
                                    for(int i = 0; i < length; i += 2)
                                    {
                                        // Character.digit returns -1 for any character that is not
                                        // a radix-16 digit, and it accepts both upper and lower
                                        // case.
                                        int high = Character.digit(key512.charAt(i), 16);
                                        int low = Character.digit(key512.charAt(i + 1), 16);
                                        if(high < 0 || low < 0)
                                        {
                                            bytes = null;
                                            break;
                                        }
                                        // Example: the pair "a3" gives high 10 and low 3, so (10
                                        // << 4) + 3 = 163, which is stored as the signed byte -93.
                                        bytes[i / 2] = (byte)((high << 4) + low);
                                    }

                                    if(bytes == null)
                                    {
                                        onError(new RequestError
                                                ("Invalid characters.", ErrorCode.InconsistencyError), false);
                                    }
                                    else
                                    {
                                        listener.onSuccess(bytes);
                                    }
                                }
                                else
                                {
                                    onError(new RequestError
                                            ("Wrong format.", ErrorCode.InconsistencyError), false);
                                }
                            }
                        }
                    }
                };

        // NO_WRAP keeps line breaks out of the encoded request values.
        String publicEncoded = Base64.encodeToString(signingKey, Base64.NO_WRAP);
        String signingEncoded = Base64.encodeToString(secret, Base64.NO_WRAP);
        String encodedKey = Base64.encodeToString(publicKey, Base64.NO_WRAP);

        // The outcome comes only through responseListener, never as a return value.
        api.configure(publicEncoded, signingEncoded, encodedKey, desc, responseListener);
    }
}
