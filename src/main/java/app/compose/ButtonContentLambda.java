/*
 * Re-runs one of several composables with arguments captured when the lambda was built. Compose
 * calls invoke with a composer and a boxed changed value, and the stored key picks the target.
 * Keys 0 to 2 call a button preview, a flat button with content, or a flat button preview with the
 * stored Modifier. Any other key, such as the 3 set by the four-argument constructor, calls the
 * private discoveryButtons function of LoginScreenKt through PrivateMembersKt.callPrivate. Every
 * branch derives its flags from the stored changed bits and returns Unit.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.bridge.PrivateMembersKt;

import com.dordatix.android.compose.button.NuiButtonKt;
import com.dordatix.android.compose.button.NuiFlatButtonKt;
import com.dordatix.base.kit.ui.login.ComposableSingletonsLoginScreenKt;
import com.dordatix.base.kit.ui.login.LoginScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Function2 over (Composer, Integer); Compose holds an instance and invokes it whenever the scope
 * must be redrawn.
 */
public final class ButtonContentLambda implements Function2 {
   public final Function0 onClick;

   // A Modifier for keys 0 to 2, a second Function0 callback for key 3.
   public final Object modifier;

   public final boolean enabled;

   /**
    * Changed bits from the original call; invoke ORs in 1 before updateChangedFlags, so stored 4
    * becomes updateChangedFlags(5).
    */
   public final int changed;

   /**
    * Selects the call in invoke: 0, 1 and 2 name a button function, every other value goes to
    * discoveryButtons.
    */
   public final int key;

   /**
    * Each key stores the four values the same way, with the Modifier kept in the Object-typed
    * field.
    */
   public ButtonContentLambda(Function0 onClick, Modifier modifier, boolean enabled, int changed, int key) {
      this.key = key;
      switch(key) {
         case 1:{
            Function3 content = ComposableSingletonsLoginScreenKt.getDiscoverProductLabel();
            this.onClick = onClick;
            this.modifier = modifier;
            this.enabled = enabled;
            this.changed = changed;
            break;
         }
         case 2:{
            Function3 content = ComposableSingletonsLoginScreenKt.getDiscoverProductLabel();
            this.onClick = onClick;
            this.modifier = modifier;
            this.enabled = enabled;
            this.changed = changed;
            break;
         }
         default:{
            this.onClick = onClick;
            this.modifier = modifier;
            this.enabled = enabled;
            this.changed = changed;
         }
      }
   }

   /**
    * Fixes key 3 and keeps the second callback in modifier, which the default branch casts back to
    * Function0.
    */
   public ButtonContentLambda(boolean enabled, Function0 onClick1, Function0 modifier1, int changed) {
      this.key = 3;
      this.enabled = enabled;
      this.onClick = onClick1;
      this.modifier = modifier1;
      this.changed = changed;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Object modifier = this.modifier;
      Function0 onClick = this.onClick;
      boolean enabled = this.enabled;
      int changed = this.changed;
      int key = this.key;
      Composer composer = (Composer)composerArg;
      Integer integer = (Integer)changedArg;
      switch(key) {
         case 0:{
            // Dereferences the boxed changed argument, so a null argument throws; its value is not
            // otherwise used.
            integer.getClass();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            NuiButtonKt.nuiButtonPreview(onClick, (Modifier)modifier, enabled, composer, flags, 0);
            return Unit.INSTANCE;
         }
         case 1:{
            integer.getClass();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            Function3 content = ComposableSingletonsLoginScreenKt.getDiscoverProductLabel();
            NuiFlatButtonKt.nuiFlatButtonWithContent(onClick, (Modifier)modifier, enabled, composer, flags, 0);
            return Unit.INSTANCE;
         }
         case 2:{
            integer.getClass();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            Function3 content = ComposableSingletonsLoginScreenKt.getDiscoverProductLabel();
            NuiFlatButtonKt.nuiFlatButtonPreview(onClick, (Modifier)modifier, enabled, composer, flags, 0);
            return Unit.INSTANCE;
         }
         default:{
            // intValue likewise throws on null and its result is discarded.
            integer.intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // Passes the owner class, a null instance and the function name, then enabled, both
            // callbacks, the composer and flags in constructor order.
            PrivateMembersKt.callPrivate(LoginScreenKt.class, null, "discoveryButtons", enabled, onClick, (Function0)modifier, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
