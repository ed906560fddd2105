package com.dordatix.sign.password.creation.zxcvbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dordatix.zallevex.R;
import com.nulabinc.zxcvbn.Zxcvbn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordStrengthCheckerImplTest {

    @Test
    public void commonPasswordScoresLowWithTopTenWarning() {
        Context context = RuntimeEnvironment.getApplication();
        PasswordStrengthChecker checker = new PasswordStrengthCheckerImpl(context, new Zxcvbn());

        PasswordCheckResult weak = checker.check("password");

        assertEquals(0, weak.score);
        assertEquals(1, weak.feedbacks.size());
        assertEquals(context.getString(R.string.__ZXCVBN_WARN_TOP_10), weak.feedbacks.get(0).warning);
    }

    @Test
    public void longMixedPasswordScoresHigherThanCommonOne() {
        Context context = RuntimeEnvironment.getApplication();
        PasswordStrengthChecker checker = new PasswordStrengthCheckerImpl(context, new Zxcvbn());

        PasswordCheckResult strong = checker.check("Tq7#vWz!pL2r$Xk9");

        assertTrue(strong.score >= 3);
    }
}
